/*
 * Holds a fixed table of float and long values built once, when the class is first initialized,
 * and read through public static fields or four getters. Each float field holds what x0.h_2.q
 * returned for a number, and each long field holds what x0.v_2.f returned for an int. For every
 * field except dp32Fourth and inverseSqrtTwo, the number in the field's name is the number passed
 * in. Many fields get the same input under different names. The class is abstract and keeps no
 * mutable state.
 */
package org.koin.generated.DefaultKy;

// Dimension (dp) and text size (sp) constants.
public abstract class AppDimens {
    /**
     * Every field below is blank final, so the static block must assign each one exactly once. The
     * compiler rejects a missing or a second assignment, so adding a field means adding its
     * assignment too.
     */
    public static final float tenthDp;
    public static final float dp56;
    public static final float dp64;
    public static final float dp56Second;
    public static final float dp8;
    public static final float dp8Second;
    /**
     * dp24 through dp24Eleventh are eleven fields that all receive the same twentyFour local as
     * input, so changing that local changes the input of all eleven.
     */
    public static final float dp24;
    public static final float dp24Second;
    public static final float dp32;
    public static final float dp40;
    public static final float dp14;
    public static final float dp90;
    public static final float dp40Second;
    public static final float dp32Second;
    public static final float dp14Second;
    public static final float dp28;
    public static final float dp160;
    public static final float dp28Second;
    public static final float dp138;
    public static final float dp24Third;
    public static final float dp20;
    public static final float dp20Second;
    public static final float dp18;
    public static final float dp164;
    public static final float dp18Second;
    public static final float dp114;
    public static final float dp22;
    public static final float dp145;
    public static final float dp78;
    public static final float dp48;
    public static final float dp24Fourth;
    public static final float dp24Fifth;
    public static final float dp120;
    public static final float dp300;
    public static final float dp24Sixth;
    public static final float dp146;
    public static final float dp24Seventh;
    public static final float dp91;
    public static final float dp24Eighth;
    public static final float dp116;
    public static final float dp24Ninth;
    public static final float dp92;
    public static final float dp24Tenth;
    public static final float dp156;
    public static final float dp56Third;
    public static final float dp20Third;
    public static final float dp18Third;
    public static final float dp191;
    public static final float dp8Third;
    public static final float dp2;
    public static final float dp28Third;
    public static final float dp14Third;
    public static final float dp18Fourth;
    public static final float dp192;
    public static final float dp4;
    public static final float dp44;
    public static final float dp252;
    public static final float dp260;
    public static final float dp60;
    public static final float dp40Third;
    public static final float dp16;
    public static final float dp8Fourth;
    public static final float dp44Second;
    public static final float dp16Second;
    public static final float dp56Fourth;
    /**
     * Built from 0.5, which a float holds exactly, unlike the tenth-based fields.
     */
    public static final float halfDp;
    public static final float dp36;
    public static final float dp22Second;
    public static final float dp44Third;
    public static final float dp22Third;
    public static final float dp132;
    public static final float dp20Fourth;
    public static final float dp196;
    public static final float dp40Fourth;
    public static final float dp32Third;
    /**
     * tenthDp, tenthDpSecond and tenthDpThird all receive the same tenth local.
     */
    public static final float tenthDpSecond;
    public static final float tenthDpThird;
    public static final float dp16Third;
    public static final float dp248;
    public static final float dp16Fourth;
    public static final float dp24Eleventh;
    public static final float dp98;
    public static final float dp6;
    public static final float dp90Second;
    public static final float dp100;
    public static final float dp48Second;
    public static final float dp16Fifth;
    /**
     * The only float field whose input is a sum of earlier results rather than a literal or named
     * local.
     */
    public static final float dp32Fourth;
    public static final float dp116Second;
    public static final float dp56Fifth;
    public static final float dp16Sixth;
    /**
     * The spacing, radius and size groups reuse many inputs of the dp fields; for example dp16,
     * spacing16, radius16 and size16 all receive the sixteen local.
     */
    public static final float spacing0;
    public static final float spacing2;
    public static final float spacing4;
    public static final float spacing5;
    public static final float spacing6;
    public static final float spacing8;
    public static final float spacing10;
    public static final float spacing12;
    public static final float spacing16;
    public static final float spacing24;
    public static final float spacing32;
    public static final float spacing48;
    public static final float spacing64;
    public static final float spacing78;
    public static final float radius0;
    public static final float radius6;
    public static final float radius8;
    public static final float radius12;
    public static final float radius16;
    public static final float radius24;
    public static final float radius32;
    public static final float radius40;
    public static final float radius100;
    public static final float size0;
    public static final float size1;
    public static final float size4;
    public static final float size6;
    public static final float size8;
    public static final float size12;
    public static final float size16;
    public static final float size24;
    public static final float size36;
    public static final float size64;
    /**
     * zeroDp, spacing0, radius0 and size0 all receive the single zero local.
     */
    public static final float zeroDp;
    /**
     * The long fields take int literals through x0.v_2.f, not the float locals used for the float
     * fields.
     */
    public static final long textSize8;
    public static final long textSize9;
    public static final long textSize12;
    public static final long textSize14;
    public static final long textSize13;
    public static final long textSize15;
    public static final long textSize16;
    public static final long textSize17;
    public static final long textSize20;
    public static final long textSize24;
    public static final long textSize36;
    /**
     * sp9, sp16, sp20 and sp24 get the same int inputs as textSize9, textSize16, textSize20 and
     * textSize24.
     */
    public static final long sp7;
    public static final long sp9;
    public static final long sp16;
    public static final long sp18;
    public static final long sp20;
    public static final long sp22;
    public static final long sp24;
    public static final long sp46;
    /**
     * Computed directly rather than through either helper, as 1 divided by the square root of 2,
     * about 0.70710677 as a float.
     */
    public static final float inverseSqrtTwo;

    static {
        // The named float locals let repeated inputs share one variable. (float) 0.1 is the
        // nearest float to one tenth, about 0.100000001, not exactly 0.1.
        float tenth = (float) 0.1;
        tenthDp = x0.h_2.q(tenth);
        float fiftySix = 56;
        dp56 = x0.h_2.q(fiftySix);
        float sixtyFour = 64;
        dp64 = x0.h_2.q(sixtyFour);
        dp56Second = x0.h_2.q(fiftySix);
        float eight = 8;
        dp8 = x0.h_2.q(eight);
        dp8Second = x0.h_2.q(eight);
        float twentyFour = 24;
        dp24 = x0.h_2.q(twentyFour);
        dp24Second = x0.h_2.q(twentyFour);
        float thirtyTwo = 32;
        dp32 = x0.h_2.q(thirtyTwo);
        float forty = 40;
        dp40 = x0.h_2.q(forty);
        float fourteen = 14;
        dp14 = x0.h_2.q(fourteen);
        float ninety = 90;
        dp90 = x0.h_2.q(ninety);
        dp40Second = x0.h_2.q(forty);
        dp32Second = x0.h_2.q(thirtyTwo);
        dp14Second = x0.h_2.q(fourteen);
        float twentyEight = 28;
        dp28 = x0.h_2.q(twentyEight);
        // Some inputs, such as 160, 138, 114 and 145, are passed as literals instead of through a
        // named local.
        dp160 = x0.h_2.q(160);
        dp28Second = x0.h_2.q(twentyEight);
        dp138 = x0.h_2.q(138);
        dp24Third = x0.h_2.q(twentyFour);
        float twenty = 20;
        dp20 = x0.h_2.q(twenty);
        dp20Second = x0.h_2.q(twenty);
        float eighteen = 18;
        dp18 = x0.h_2.q(eighteen);
        float oneSixtyFour = 164;
        dp164 = x0.h_2.q(oneSixtyFour);
        dp18Second = x0.h_2.q(eighteen);
        dp114 = x0.h_2.q(114);
        float twentyTwo = 22;
        dp22 = x0.h_2.q(twentyTwo);
        dp145 = x0.h_2.q(145);
        float seventyEight = 78;
        dp78 = x0.h_2.q(seventyEight);
        x0.h_2.q(oneSixtyFour);
        float fortyEight = 48;
        dp48 = x0.h_2.q(fortyEight);
        x0.h_2.q(128);
        dp24Fourth = x0.h_2.q(twentyFour);
        dp24Fifth = x0.h_2.q(twentyFour);
        dp120 = x0.h_2.q(120);
        dp300 = x0.h_2.q(300);
        x0.h_2.q(fiftySix);
        dp24Sixth = x0.h_2.q(twentyFour);
        dp146 = x0.h_2.q(146);
        dp24Seventh = x0.h_2.q(twentyFour);
        dp91 = x0.h_2.q(91);
        dp24Eighth = x0.h_2.q(twentyFour);
        float oneSixteen = 116;
        dp116 = x0.h_2.q(oneSixteen);
        dp24Ninth = x0.h_2.q(twentyFour);
        dp92 = x0.h_2.q(92);
        dp24Tenth = x0.h_2.q(twentyFour);
        dp156 = x0.h_2.q(156);
        dp56Third = x0.h_2.q(fiftySix);
        dp20Third = x0.h_2.q(twenty);
        dp18Third = x0.h_2.q(eighteen);
        dp191 = x0.h_2.q(191);
        x0.h_2.q(26);
        dp8Third = x0.h_2.q(eight);
        float two = 2;
        dp2 = x0.h_2.q(two);
        dp28Third = x0.h_2.q(twentyEight);
        dp14Third = x0.h_2.q(fourteen);
        dp18Fourth = x0.h_2.q(eighteen);
        dp192 = x0.h_2.q(192);
        float four = 4;
        dp4 = x0.h_2.q(four);
        float fortyFour = 44;
        dp44 = x0.h_2.q(fortyFour);
        dp252 = x0.h_2.q(252);
        dp260 = x0.h_2.q(260);
        dp60 = x0.h_2.q(60);
        dp40Third = x0.h_2.q(forty);
        float sixteen = 16;
        dp16 = x0.h_2.q(sixteen);
        dp8Fourth = x0.h_2.q(eight);
        dp44Second = x0.h_2.q(fortyFour);
        dp16Second = x0.h_2.q(sixteen);
        x0.h_2.q(sixteen);
        x0.h_2.q(twentyEight);
        x0.h_2.q(twentyTwo);
        dp56Fourth = x0.h_2.q(fiftySix);
        halfDp = x0.h_2.q((float) 0.5);
        float thirtySix = 36;
        dp36 = x0.h_2.q(thirtySix);
        dp22Second = x0.h_2.q(twentyTwo);
        dp44Third = x0.h_2.q(fortyFour);
        dp22Third = x0.h_2.q(twentyTwo);
        dp132 = x0.h_2.q(132);
        dp20Fourth = x0.h_2.q(twenty);
        x0.h_2.q(187);
        dp196 = x0.h_2.q(196);
        dp40Fourth = x0.h_2.q(forty);
        dp32Third = x0.h_2.q(thirtyTwo);
        tenthDpSecond = x0.h_2.q(tenth);
        tenthDpThird = x0.h_2.q(tenth);
        float ten = 10;
        x0.h_2.q(ten);
        dp16Third = x0.h_2.q(sixteen);
        dp248 = x0.h_2.q(248);
        dp16Fourth = x0.h_2.q(sixteen);
        dp24Eleventh = x0.h_2.q(twentyFour);
        dp98 = x0.h_2.q(98);
        x0.h_2.q(42);
        float six = 6;
        dp6 = x0.h_2.q(six);
        dp90Second = x0.h_2.q(ninety);
        float hundred = 100;
        dp100 = x0.h_2.q(hundred);
        dp48Second = x0.h_2.q(fortyEight);
        dp16Fifth = x0.h_2.q(sixteen);
        // This reads dp16Fifth, so it must stay after dp16Fifth is assigned; Java rejects reading
        // a blank final by simple name before it is definitely assigned. The input here is
        // q(sixteen) plus dp16Fifth, which is itself q(sixteen), and that sum goes through q
        // again, so the input is not the literal 32.
        dp32Fourth = x0.h_2.q(x0.h_2.q(sixteen) + dp16Fifth);
        dp116Second = x0.h_2.q(oneSixteen);
        dp56Fifth = x0.h_2.q(fiftySix);
        dp16Sixth = x0.h_2.q(sixteen);
        // The spacing, radius and size groups start here and read locals declared higher up, so
        // those declarations must stay above their first use or the block will not compile.
        float zero = 0;
        spacing0 = x0.h_2.q(zero);
        spacing2 = x0.h_2.q(two);
        spacing4 = x0.h_2.q(four);
        spacing5 = x0.h_2.q(5);
        spacing6 = x0.h_2.q(six);
        spacing8 = x0.h_2.q(eight);
        spacing10 = x0.h_2.q(ten);
        float twelve = 12;
        spacing12 = x0.h_2.q(twelve);
        spacing16 = x0.h_2.q(sixteen);
        x0.h_2.q(twenty);
        spacing24 = x0.h_2.q(twentyFour);
        spacing32 = x0.h_2.q(thirtyTwo);
        spacing48 = x0.h_2.q(fortyEight);
        spacing64 = x0.h_2.q(sixtyFour);
        spacing78 = x0.h_2.q(seventyEight);
        radius0 = x0.h_2.q(zero);
        radius6 = x0.h_2.q(six);
        radius8 = x0.h_2.q(eight);
        radius12 = x0.h_2.q(twelve);
        x0.h_2.q(fourteen);
        radius16 = x0.h_2.q(sixteen);
        x0.h_2.q(twenty);
        radius24 = x0.h_2.q(twentyFour);
        radius32 = x0.h_2.q(thirtyTwo);
        radius40 = x0.h_2.q(forty);
        radius100 = x0.h_2.q(hundred);
        size0 = x0.h_2.q(zero);
        float one = 1;
        size1 = x0.h_2.q(one);
        x0.h_2.q(two);
        size4 = x0.h_2.q(four);
        size6 = x0.h_2.q(six);
        size8 = x0.h_2.q(eight);
        size12 = x0.h_2.q(twelve);
        size16 = x0.h_2.q(sixteen);
        size24 = x0.h_2.q(twentyFour);
        x0.h_2.q(thirtyTwo);
        size36 = x0.h_2.q(thirtySix);
        x0.h_2.q(fortyEight);
        x0.h_2.q(fiftySix);
        size64 = x0.h_2.q(sixtyFour);
        zeroDp = x0.h_2.q(zero);
        x0.h_2.q(one);
        // From here on, every value is stored in a long field from x0.v_2.f with an int literal,
        // and no float local is read again.
        textSize8 = x0.v_2.f(8);
        textSize9 = x0.v_2.f(9);
        x0.v_2.f(11);
        textSize12 = x0.v_2.f(12);
        textSize14 = x0.v_2.f(14);
        textSize13 = x0.v_2.f(13);
        textSize15 = x0.v_2.f(15);
        textSize16 = x0.v_2.f(16);
        textSize17 = x0.v_2.f(17);
        textSize20 = x0.v_2.f(20);
        textSize24 = x0.v_2.f(24);
        textSize36 = x0.v_2.f(36);
        x0.v_2.f(6);
        sp7 = x0.v_2.f(7);
        sp9 = x0.v_2.f(9);
        sp16 = x0.v_2.f(16);
        sp18 = x0.v_2.f(18);
        sp20 = x0.v_2.f(20);
        sp22 = x0.v_2.f(22);
        sp24 = x0.v_2.f(24);
        sp46 = x0.v_2.f(46);
        // Math.sqrt widens the float to a double and returns a double; the cast brings it back to
        // float before the division. For example, 1.0F / 1.4142135F gives about 0.70710677F.
        inverseSqrtTwo = 1.0F / (float) Math.sqrt(2.0F);
    }

    /**
     * One of only four getters; every other field is read directly. Calling any of these getters
     * first runs class initialization if it has not run yet.
     */
    public static final float getTenthDp() {
        return tenthDp;
    }

    /**
     * Returns about 0.70710677; no helper call is involved.
     */
    public static final float getInverseSqrtTwo() {
        return inverseSqrtTwo;
    }

    /**
     * Returns the value x0.h_2.q gave for 260.
     */
    public static final float getDp260() {
        return dp260;
    }

    /**
     * Returns the value x0.h_2.q gave for the sixteen local.
     */
    public static final float getSpacing16() {
        return spacing16;
    }
}
