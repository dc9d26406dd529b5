/*
 * Declares an empty public class within the database model package.
 */
package com.lanvolio.snoregym.model.database;

/**
 * With no members, only the implicit no-argument constructor and inherited Object methods exist.
 */
public class ExerciseEntryMarker {

}
