package com.lanvolio.snoregym.model

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import com.lanvolio.snoregym.R

enum class ExerciseType(

    /**
     * The R.string value for the exercise name.
     */
    val exerciseNameRes: Int,

    /**
     * The number of times the user needs to repeat the exercise.
     */
    val numReps: Int,

    /**
     * The amount of time (Ms) required to animate the exercise.
     */
    val animationTimeMs: Int,

    /**
     * The R.drawable value for a static image of the exercise.
     */
    val staticImageRes: Int,

    /**
     * The R.raw value for a looping animation explaining the exercise (Lottie)
     */
    val lottieRes: Int,

    /**
     * The Gravity to apply to the text describing the exercise.
     */
    val gravity: Int,

    /**
     * The first line of instructions for doing the exercise.
     */
    val instructions1: InstructionString,

    /**
     * The second line of instructions for doing the exercise.
     */
    val instructions2: InstructionString,

    /**
     * The third line of instructions for doing the exercise, used in some exercises.  If not, then null.
     */
    val instructions3: InstructionString?,

    /**
     * The fourth line of instructions for doing the exercise, used in some exercises.  If not, then null.
     */
    val instructions4: InstructionString?,

    /**
     * The fifth line of instructions for doing the exercise, used in some exercises.  If not, then null.
     */
    val instructions5: InstructionString?,

    /**
     * The tips for doing the exercise.
     */
    val tips: List<Int>,

    /**
     * The name of the exercise to send to analytics.
     */
    val analyticsName: String,

    /**
     * Flag whether to show segments in the animation progress indicator.
     */
    val showSegments: Boolean,

    /**
     * Flag whether to flip the animation halfway through.
     * Only certain exercises need this.
     */
    val flipHalfWay: Boolean = false

) : Parcelable {

    /**
     * One of three exercises that flip the animation halfway. The others are CHEWING and
     * TONGUE_CIRCLES; every other constant leaves flipHalfWay false.
     */
    CHEEK_MUSCLE(
        exerciseNameRes = R.string.CHEEK_MUSCLE,
        numReps = 20,
        animationTimeMs = 2470,
        staticImageRes = R.drawable.cheek_muscle_static,
        lottieRes = R.raw.cheek_muscle_animation,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.CHEEK_MUSCLE_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.CHEEK_MUSCLE_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.CHEEK_MUSCLE_INSTRUCTION_3),
        instructions4 = null,
        instructions5 = null,
        tips = listOf(R.string.CHEEK_MUSCLE_TIP_1, R.string.CHEEK_MUSCLE_TIP_2),
        analyticsName = "Buccinator",
        showSegments = true,
        flipHalfWay = true
    ),

    /**
     * Aligns its text with Gravity.END, as CURLERS and TONGUE_PRESS do; the rest centre it
     * horizontally.
     */
    TONGUE_PUSH_UP(
        exerciseNameRes = R.string.TONGUE_PUSH_UP,
        numReps = 20,
        animationTimeMs = 2590,
        staticImageRes = R.drawable.tongue_pushup_static,
        lottieRes = R.raw.tongue_pushup_animation,
        gravity = Gravity.END,
        instructions1 = InstructionString(R.string.TONGUE_PUSH_UP_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.TONGUE_PUSH_UP_INSTRUCTION_2),
        instructions3 = null,
        instructions4 = null,
        instructions5 = null,
        tips = listOf(
            R.string.TONGUE_PUSH_UP_TIP_1,
            R.string.TONGUE_PUSH_UP_TIP_2,
            R.string.TONGUE_PUSH_UP_TIP_3
        ),
        analyticsName = "Tongue Push-up",
        showSegments = true,
        flipHalfWay = false
    ),

    /**
     * Uses the SOFT_PALATE_RAISE resources and analytics name even though the constant is named
     * differently. The constant name, not analyticsName, is what gets parceled.
     */
    UVULUA_RAISE(
        exerciseNameRes = R.string.SOFT_PALATE_RAISE,
        numReps = 20,
        animationTimeMs = 2500,
        staticImageRes = R.drawable.elevation_static,
        lottieRes = R.raw.elevation_animation,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.SOFT_PALATE_RAISE_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.SOFT_PALATE_RAISE_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.SOFT_PALATE_RAISE_INSTRUCTION_3),
        instructions4 = null,
        instructions5 = null,
        tips = listOf(
            R.string.SOFT_PALATE_RAISE_TIP_1,
            R.string.SOFT_PALATE_RAISE_TIP_2,
            R.string.SOFT_PALATE_TIP_3
        ),
        analyticsName = "Soft Palate Raise",
        showSegments = true,
        flipHalfWay = false
    ),

    CURLERS(
        exerciseNameRes = R.string.TONGUE_CURLERS,
        numReps = 20,
        animationTimeMs = 2500,
        staticImageRes = R.drawable.tongue_curlers_static,
        lottieRes = R.raw.tongue_curlers_animation,
        gravity = Gravity.END,
        instructions1 = InstructionString(R.string.TONGUE_CURLERS_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.TONGUE_CURLERS_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.TONGUE_CURLERS_INSTRUCTION_3),
        instructions4 = null,
        instructions5 = null,
        tips = listOf(
            R.string.TONGUE_CURLERS_TIP_1,
            R.string.TONGUE_CURLERS_TIP_2,
            R.string.TONGUE_CURLERS_TIP_3
        ),
        analyticsName = "Tongue Curlers",
        showSegments = true,
        flipHalfWay = false

    ),

    TONGUE_PRESS(
        exerciseNameRes = R.string.TONGUE_PRESS_DOWN,
        numReps = 20,
        animationTimeMs = 2500,
        staticImageRes = R.drawable.tongue_press_static,
        lottieRes = R.raw.tongue_press_animation,
        gravity = Gravity.END,
        instructions1 = InstructionString(R.string.TONGUE_PRESS_DOWN_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.TONGUE_PRESS_DOWN_INSTRUCTION_2),
        instructions3 = null,
        instructions4 = null,
        instructions5 = null,
        tips = listOf(
            R.string.TONGUE_PRESS_DOWN_TIP_1,
            R.string.TONGUE_PRESS_DOWN_TIP_2,
            R.string.TONGUE_PRESS_DOWN_TIP_3
        ),
        analyticsName = "Tongue Press-down",
        showSegments = true,
        flipHalfWay = false
    ),

    /**
     * The only exercise without segments in its progress indicator. It has the shortest animation
     * (1000 ms) and the most reps (60).
     */
    CHEWING(
        exerciseNameRes = R.string.CHEWING_EXERCISE,
        numReps = 60,
        animationTimeMs = 1000,
        staticImageRes = R.drawable.chewing_static,
        lottieRes = R.raw.chewing_animation,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.CHEWING_EXERCISE_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.CHEWING_EXERCISE_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.CHEWING_EXERCISE_INSTRUCTION_3),
        instructions4 = null,
        instructions5 = null,
        tips = listOf(
            R.string.CHEWING_EXERCISE_TIP_1,
            R.string.CHEWING_EXERCISE_TIP_2
        ),
        analyticsName = "Chewing",
        showSegments = false,
        flipHalfWay = true
    ),

    /**
     * The count in the REPEAT_THIS_ACTION text is passed as its own string and is not taken from
     * numReps, so changing one does not update the other.
     */
    TONGUE_SWALLOW(
        exerciseNameRes = R.string.TONGUE_SWALLOW,
        numReps = 10,
        animationTimeMs = 6000,
        staticImageRes = R.drawable.tongue_swallow_static,
        lottieRes = R.raw.tongue_swallow_animation,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.TONGUE_SWALLOW_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.TONGUE_SWALLOW_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.TONGUE_SWALLOW_INSTRUCTION_3),
        instructions4 = InstructionString(R.string.REPEAT_THIS_ACTION, "10"),
        instructions5 = null,
        tips = listOf(
            R.string.TONGUE_SWALLOW_TIP_1,
            R.string.TONGUE_SWALLOW_TIP_2
        ),
        analyticsName = "Tongue Swallow",
        showSegments = true,
        flipHalfWay = false
    ),

    /**
     * Here the repeat text says "4" while numReps is 12; the two values are set independently.
     */
    TONGUE_LUNGE(
        exerciseNameRes = R.string.TONGUE_LUNGE,
        numReps = 12,
        animationTimeMs = 5000,
        staticImageRes = R.drawable.tongue_lunges_static,
        lottieRes = R.raw.tongue_lunges_animation,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.TONGUE_LUNGE_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.TONGUE_LUNGE_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.TONGUE_LUNGE_INSTRUCTION_3),
        instructions4 = InstructionString(R.string.TONGUE_LUNGE_INSTRUCTION_4),
        instructions5 = InstructionString(R.string.REPEAT_THIS_ACTION, "4"),
        tips = listOf(
            R.string.TONGUE_LUNGE_TIP_1,
            R.string.TONGUE_LUNGE_TIP_2,
            R.string.TONGUE_LUNGE_TIP_3
        ),
        analyticsName = "Tongue Lunge",
        showSegments = true,
        flipHalfWay = false
    ),

    TONGUE_CIRCLES(
        exerciseNameRes = R.string.TONGUE_CIRCLES,
        numReps = 20,
        animationTimeMs = 3000,
        staticImageRes = R.drawable.tongue_circles_static,
        lottieRes = R.raw.tongue_circles_animation,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.TONGUE_CIRCLES_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.TONGUE_CIRCLES_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.TONGUE_CIRCLES_INSTRUCTION_3),
        instructions4 = InstructionString(R.string.TONGUE_CIRCLES_INSTRUCTION_4),
        instructions5 = null,
        tips = listOf(
            R.string.TONGUE_CIRCLES_TIP_1,
            R.string.TONGUE_CIRCLES_TIP_2
        ),
        analyticsName = "Tongue Circles",
        showSegments = true,
        flipHalfWay = true
    ),

    /**
     * The longest animation (12000 ms) paired with the fewest reps (5); LIP_RESISTANCE uses the
     * same pair.
     */
    OPEN_MOUTH_AAHH(
        exerciseNameRes = R.string.OPEN_MOUTH_AAHH,
        numReps = 5,
        animationTimeMs = 12000,
        staticImageRes = R.drawable.ahhs_static,
        lottieRes = R.raw.ahhs_animation,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.OPEN_MOUTH_AAHH_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.OPEN_MOUTH_AAHH_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.OPEN_MOUTH_AAHH_INSTRUCTION_3),
        instructions4 = InstructionString(R.string.REPEAT_THIS_ACTION, "5"),
        instructions5 = null,
        tips = listOf(
            R.string.OPEN_MOUTH_AAHH_TIP_1,
            R.string.OPEN_MOUTH_AAHH_TIP_2,
            R.string.OPEN_MOUTH_AAHH_TIP_3
        ),
        analyticsName = "Open Mouth Aahh",
        showSegments = true,
        flipHalfWay = false
    ),

    /**
     * Here the repeat text says "5" while numReps is 10.
     */
    HALF_SMILES(
        exerciseNameRes = R.string.HALF_SMILES,
        numReps = 10,
        animationTimeMs = 6000,
        staticImageRes = R.drawable.half_smiles_static,
        lottieRes = R.raw.half_smiles_animation,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.HALF_SMILES_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.HALF_SMILES_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.HALF_SMILES_INSTRUCTION_3),
        instructions4 = InstructionString(R.string.REPEAT_THIS_ACTION, "5"),
        instructions5 = null,
        tips = listOf(
            R.string.HALF_SMILES_TIP_1,
            R.string.HALF_SMILES_TIP_2,
            R.string.HALF_SMILES_TIP_3
        ),
        analyticsName = "Half Smiles",
        showSegments = true,
        flipHalfWay = false
    ),

    /**
     * Uses all five instruction lines, the last being the repeat text.
     */
    LIP_RESISTANCE(
        exerciseNameRes = R.string.LIP_RESISTANCE,
        numReps = 5,
        animationTimeMs = 12000,
        staticImageRes = R.drawable.lip_resistance_static,
        lottieRes = R.raw.lip_resistance_animation,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.LIP_RESISTANCE_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.LIP_RESISTANCE_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.LIP_RESISTANCE_INSTRUCTION_3),
        instructions4 = InstructionString(R.string.LIP_RESISTANCE_INSTRUCTION_4),
        instructions5 = InstructionString(R.string.REPEAT_THIS_ACTION, "5"),
        tips = listOf(
            R.string.LIP_RESISTANCE_TIP_1,
            R.string.LIP_RESISTANCE_TIP_2,
            R.string.LIP_RESISTANCE_TIP_3
        ),
        analyticsName = "Lip Resistance",
        showSegments = true,
        flipHalfWay = false
    );

    companion object {

        /**
         * Returns the exercise paired with the given one as its alternative.
         */
        fun getAlternative(exerciseType: ExerciseType): ExerciseType = when (exerciseType) {
            UVULUA_RAISE ->OPEN_MOUTH_AAHH
            CHEEK_MUSCLE -> LIP_RESISTANCE
            CURLERS -> TONGUE_CIRCLES
            TONGUE_PUSH_UP -> TONGUE_LUNGE
            TONGUE_PRESS -> TONGUE_SWALLOW
            CHEWING -> HALF_SMILES
            OPEN_MOUTH_AAHH -> UVULUA_RAISE
            LIP_RESISTANCE -> CHEEK_MUSCLE
            TONGUE_CIRCLES -> CURLERS
            TONGUE_LUNGE -> TONGUE_PUSH_UP
            TONGUE_SWALLOW -> TONGUE_PRESS
            HALF_SMILES -> CHEWING
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ExerciseType> = object : Parcelable.Creator<ExerciseType> {
            override fun createFromParcel(source: Parcel): ExerciseType {
                // The constant's name is the only thing stored in the parcel, so renaming a
                // constant makes valueOf throw IllegalArgumentException for any parcel still
                // holding the old name. A null string fails at the !! with a NullPointerException
                // instead.
                return valueOf(source.readString()!!)
            }

            // Returns an array of the requested size with every slot null; the framework fills it.
            override fun newArray(size: Int): Array<ExerciseType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors; only a string is written.
     */
    override fun describeContents(): Int {
                return 0
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
                // Must stay a single string written by name, matching the single readString in
                // createFromParcel. Writing anything else here, or in another order, breaks
                // reading it back.
                out.writeString(name)
        }
}
