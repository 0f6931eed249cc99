package h.f.a.g.keyevent;

/**
 * Keys of the calculator keypads. value is the text a key inserts, text its caption, label the
 * caption the solve key gets back after its progress spinner, iconRes a drawable drawn instead of
 * the caption (0 = none).
 */
public enum KeyboardKey {
    /**
     * The glyphs inserted here (× ÷ √ ² ³ ⁻¹ π ³√) are the ones ErrorMessages.normalize rewrites;
     * a new glyph needs a rule there.
     */
    brackets_l("(", "("),
    brackets_r(")", ")"),
    percent("%", "%"),
    divide("\u00f7", "\u00f7"),
    multiply("\u00d7", "\u00d7"),
    subtract("-", "-"),
    add("+", "+"),
    equal("=", "="),
    point(".", "."),
    /**
     * Keys with an empty value insert no text.
     */
    delete("", "DEL"),
    backfloat("", "DEL"),
    sin("sin", "sin"),
    cos("cos", "cos"),
    tan("tan", "tan"),
    clr("", "AC"),
    num_0("0", "0"),
    num_1("1", "1"),
    num_2("2", "2"),
    num_3("3", "3"),
    num_4("4", "4"),
    num_5("5", "5"),
    num_6("6", "6"),
    num_7("7", "7"),
    num_8("8", "8"),
    num_9("9", "9"),
    asin("asin", "sin\u207b\u00b9"),
    acos("acos", "cos\u207b\u00b9"),
    atan("atan", "tan\u207b\u00b9"),
    log("log", "log"),
    lg("lg", "lg"),
    ln("ln", "ln"),
    e("e", "e"),
    pi("\u03c0", "\u03c0"),
    gen("\u221a", "\u221a"),
    gen2("\u00b2", "x\u00b2"),
    gen3("\u00b3", "x\u00b3"),
    genmult1("\u207b\u00b9", "x\u207b\u00b9"),
    genInp("^", "x\u02b8"),
    factorial("!", "x!"),
    cbrt("\u00b3\u221a", "\u00b3\u221a"),
    solve("", "SOLVE");

    public final String value;
    public final String text;
    public final String label;
    public final int iconRes;

    KeyboardKey(String value, String text) {
        this.value = value;
        this.text = text;
        // label always equals text and iconRes is always 0, as these fields are final.
        this.label = text;
        this.iconRes = 0;
    }
}
