package com.lanvolio.snoregym.model

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import com.lanvolio.snoregym.R

enum class ExerciseType(

    /**
     * Stable number of the exercise, stored in the settings list of exercises excluded from the
     * random workout.
     */
    val id: Int,

    /**
     * The R.string value for the exercise name.
     */
    val exerciseNameRes: Int,

    /**
     * The R.string value for the name of the workout the exercise belongs to (standard,
     * alternative or nasal), shown under the name in the random workout list.
     */
    val workoutGroupNameRes: Int,

    /**
     * The number of times the user needs to repeat the exercise.
     */
    val numReps: Int,

    /**
     * The amount of time (Ms) required to animate the exercise.
     */
    val animationTimeMs: Int,

    /**
     * The R.drawable value for a static image of the exercise, or null when it has none.
     */
    val staticImageRes: Int?,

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
    val flipHalfWay: Boolean = false,

    /**
     * The R.raw value for the Lottie animation shown while resting after a breath hold, or null
     * for exercises without rests.
     */
    val restLottieRes: Int? = null,

    /**
     * The R.string values for the tips shown during the rests (five: two in the first rest, two in
     * the second and one in the third), or null.
     */
    val restTips: List<Int>? = null,

    /**
     * The R.string values of a breathing cycle, one step per rep in turn (e.g. inhale, hold,
     * exhale), shown under the counter. Null for exercises counted by plain reps.
     */
    val actions: List<Int>? = null,

    /**
     * The R.string values of the parts the reps are split into, in order (e.g. the places to
     * massage), shown under the counter; the segmented ring gets one segment each. Used only when
     * there are no actions.
     */
    val segments: List<Int>? = null,

    /**
     * How many counts the counter shows within one action (e.g. 4 for breathing in for a count of
     * four). Null counts as many as there are actions.
     */
    val count: Int? = null,

    /**
     * Flag whether the counter fills as the breath goes in and empties as it goes out.
     */
    val showProgress: Boolean = false,

    /**
     * The R.string values shown in the counter around a breath hold: the first on the breath
     * before the hold, the second during the hold. Null for exercises without holds.
     */
    val messages: List<Int>? = null,

    /**
     * The R.string value of the heading shown when the exercise changes halfway through, or null
     * when it does not change.
     */
    val changeHalfWayTitle: Int? = null

) : Parcelable {

    /**
     * One of three exercises that flip the animation halfway. The others are CHEWING and
     * TONGUE_CIRCLES; every other constant leaves flipHalfWay false.
     */
    CHEEK_MUSCLE(
        id = 1,
        exerciseNameRes = R.string.CHEEK_MUSCLE,
        workoutGroupNameRes = R.string.STANDARD,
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
        id = 2,
        exerciseNameRes = R.string.TONGUE_PUSH_UP,
        workoutGroupNameRes = R.string.STANDARD,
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
        id = 3,
        exerciseNameRes = R.string.SOFT_PALATE_RAISE,
        workoutGroupNameRes = R.string.STANDARD,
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
        id = 4,
        exerciseNameRes = R.string.TONGUE_CURLERS,
        workoutGroupNameRes = R.string.STANDARD,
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
        id = 5,
        exerciseNameRes = R.string.TONGUE_PRESS_DOWN,
        workoutGroupNameRes = R.string.STANDARD,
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
        id = 6,
        exerciseNameRes = R.string.CHEWING_EXERCISE,
        workoutGroupNameRes = R.string.STANDARD,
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
        id = 7,
        exerciseNameRes = R.string.TONGUE_SWALLOW,
        workoutGroupNameRes = R.string.ALTERNATIVE,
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
        id = 8,
        exerciseNameRes = R.string.TONGUE_LUNGE,
        workoutGroupNameRes = R.string.ALTERNATIVE,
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
        id = 9,
        exerciseNameRes = R.string.TONGUE_CIRCLES,
        workoutGroupNameRes = R.string.ALTERNATIVE,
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
        id = 10,
        exerciseNameRes = R.string.OPEN_MOUTH_AAHH,
        workoutGroupNameRes = R.string.ALTERNATIVE,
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
        id = 11,
        exerciseNameRes = R.string.HALF_SMILES,
        workoutGroupNameRes = R.string.ALTERNATIVE,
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
        id = 12,
        exerciseNameRes = R.string.LIP_RESISTANCE,
        workoutGroupNameRes = R.string.ALTERNATIVE,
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
    ),

    /**
     * Five circles on each of the four places in segments, in turn.
     */
    SINUS_MASSAGE(
        id = 13,
        exerciseNameRes = R.string.SINUS_MASSAGE,
        workoutGroupNameRes = R.string.NASAL,
        numReps = 20,
        animationTimeMs = 3000,
        staticImageRes = null,
        lottieRes = R.raw.nasal_onboarding_nose_pulsing,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.SINUS_MASSAGE_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.SINUS_MASSAGE_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.SINUS_MASSAGE_INSTRUCTION_3),
        instructions4 = null,
        instructions5 = null,
        tips = listOf(
            R.string.SINUS_MASSAGE_TIP_1,
            R.string.SINUS_MASSAGE_TIP_2
        ),
        analyticsName = "Sinus Massage",
        showSegments = true,
        segments = listOf(
            R.string.SINUS_MASSAGE_FOREHEAD,
            R.string.SINUS_MASSAGE_BETWEEN_EYEBROWS,
            R.string.SINUS_MASSAGE_SIDES_OF_NOSE,
            R.string.SINUS_MASSAGE_CHEEKBONES
        )
    ),

    /**
     * Four breathing steps of four counts each; 16 reps are four boxes.
     */
    BOX_BREATHING(
        id = 14,
        exerciseNameRes = R.string.BOX_BREATHING,
        workoutGroupNameRes = R.string.NASAL,
        numReps = 16,
        animationTimeMs = 4000,
        staticImageRes = null,
        lottieRes = R.raw.nasal_onboarding_arrow,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.BOX_BREATHING_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.BOX_BREATHING_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.BOX_BREATHING_INSTRUCTION_3),
        instructions4 = InstructionString(R.string.BOX_BREATHING_INSTRUCTION_4),
        instructions5 = InstructionString(R.string.BOX_BREATHING_INSTRUCTION_5),
        tips = listOf(
            R.string.BOX_BREATHING_TIP_1,
            R.string.BOX_BREATHING_TIP_2,
            R.string.BOX_BREATHING_TIP_3
        ),
        analyticsName = "Box Breathing",
        showSegments = true,
        actions = listOf(R.string.INHALE, R.string.HOLD, R.string.EXHALE, R.string.HOLD),
        count = 4,
        showProgress = true
    ),

    /**
     * Shows its warning dialog before it starts. One cycle of actions goes in through one nostril
     * and out through the other, then back.
     */
    ALT_NOSTRIL_BREATHS(
        id = 15,
        exerciseNameRes = R.string.ALTERNATE_NOSTRIL_BREATHS,
        workoutGroupNameRes = R.string.NASAL,
        numReps = 20,
        animationTimeMs = 4000,
        staticImageRes = null,
        lottieRes = R.raw.nasal_onboarding_arrow,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.ALTERNATE_NOSTRIL_BREATHS_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.ALTERNATE_NOSTRIL_BREATHS_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.ALTERNATE_NOSTRIL_BREATHS_INSTRUCTION_3),
        instructions4 = InstructionString(R.string.ALTERNATE_NOSTRIL_BREATHS_INSTRUCTION_4),
        instructions5 = null,
        tips = listOf(
            R.string.ALTERNATE_NOSTRIL_BREATHS_TIP_1,
            R.string.ALTERNATE_NOSTRIL_BREATHS_TIP_2,
            R.string.ALTERNATE_NOSTRIL_BREATHS_TIP_3
        ),
        analyticsName = "Alternate Nostril Breaths",
        showSegments = true,
        actions = listOf(R.string.INHALE_LEFT, R.string.EXHALE_RIGHT, R.string.INHALE_RIGHT, R.string.EXHALE_LEFT),
        count = 4,
        showProgress = true
    ),

    /**
     * The only exercise that changes halfway: nostril flares first, nose scrunches after.
     */
    NOSE_YOGA(
        id = 16,
        exerciseNameRes = R.string.NOSE_YOGA,
        workoutGroupNameRes = R.string.NASAL,
        numReps = 10,
        animationTimeMs = 6000,
        staticImageRes = null,
        lottieRes = R.raw.nasal_onboarding_nose_pulsing,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.NOSE_YOGA_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.NOSE_YOGA_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.NOSE_YOGA_INSTRUCTION_3),
        instructions4 = InstructionString(R.string.REPEAT_THIS_ACTION, "5"),
        instructions5 = null,
        tips = listOf(
            R.string.NOSE_YOGA_TIP_1,
            R.string.NOSE_YOGA_TIP_2
        ),
        analyticsName = "Nose Yoga",
        showSegments = true,
        changeHalfWayTitle = R.string.NOSE_YOGA_HALF_WAY
    ),

    /**
     * Shows its warning dialog before it starts. Calm breaths with a breath hold after every four
     * (at reps 4, 8 and 12), each followed by a one-minute rest.
     */
    BUTEYKO_BREATH_HOLD(
        id = 17,
        exerciseNameRes = R.string.BUTEYKO_BREATH_HOLD,
        workoutGroupNameRes = R.string.NASAL,
        numReps = 16,
        animationTimeMs = 4000,
        staticImageRes = null,
        lottieRes = R.raw.nasal_onboarding_arrow,
        gravity = Gravity.CENTER_HORIZONTAL,
        instructions1 = InstructionString(R.string.BUTEYKO_BREATH_HOLD_INSTRUCTION_1),
        instructions2 = InstructionString(R.string.BUTEYKO_BREATH_HOLD_INSTRUCTION_2),
        instructions3 = InstructionString(R.string.BUTEYKO_BREATH_HOLD_INSTRUCTION_3),
        instructions4 = InstructionString(R.string.BUTEYKO_BREATH_HOLD_INSTRUCTION_4),
        instructions5 = InstructionString(R.string.BUTEYKO_BREATH_HOLD_INSTRUCTION_5),
        tips = listOf(
            R.string.BUTEYKO_BREATH_HOLD_TIP_1,
            R.string.BUTEYKO_BREATH_HOLD_TIP_2,
            R.string.BUTEYKO_BREATH_HOLD_TIP_3
        ),
        analyticsName = "Buteyko Breath Hold",
        showSegments = true,
        restLottieRes = R.raw.nasal_onboarding_nose_pulsing,
        restTips = listOf(
            R.string.BUTEYKO_BREATH_HOLD_REST_TIP_1,
            R.string.BUTEYKO_BREATH_HOLD_REST_TIP_2,
            R.string.BUTEYKO_BREATH_HOLD_REST_TIP_3,
            R.string.BUTEYKO_BREATH_HOLD_REST_TIP_4,
            R.string.BUTEYKO_BREATH_HOLD_REST_TIP_5
        ),
        actions = listOf(R.string.INHALE, R.string.EXHALE, R.string.INHALE, R.string.EXHALE),
        showProgress = true,
        messages = listOf(R.string.BUTEYKO_BREATH_HOLD_GET_READY, R.string.TAP_WHEN_YOU_RESUME_BREATHING)
    );

    /**
     * The instruction lines in order; unused lines are null.
     */
    val instructions: List<InstructionString?>
        get() = listOf(instructions1, instructions2, instructions3, instructions4, instructions5)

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
            // The nasal exercises have no alternative.
            SINUS_MASSAGE, BOX_BREATHING, ALT_NOSTRIL_BREATHS, NOSE_YOGA, BUTEYKO_BREATH_HOLD -> exerciseType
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
