package app.precision;

public class Functions {
    public static class FunctionDef {
        public String name;
        public int mode;
        public int id;

        public FunctionDef(String name, int id) {
            this.name = name;
            this.id = id;
            // Two-argument definitions are normal functions; only the FNX entries take the
            // three-argument constructor.
            this.mode = FN0;
        }

        public FunctionDef(String name, int id, int mode) {
            this.name = name;
            this.id = id;
            this.mode = mode;
        }
    }

    public static final int FN0 = 0; // normal function
    public static final int FNX = 1; // special function
    /**
     * Ids are spaced by ten and are what the table maps names to.
     */
    public static final int FN_EXP = 10;
    public static final int FN_LN = 20;
    public static final int FN_RE = 30;
    public static final int FN_IM = 40;
    public static final int FN_SQRT = 50;
    public static final int FN_ABS = 60;
    public static final int FN_NORM = 70;
    public static final int FN_ARG = 80;
    public static final int FN_SIN = 90;
    public static final int FN_COS = 100;
    public static final int FN_TAN = 110;
    public static final int FN_ASIN = 120;
    public static final int FN_ACOS = 130;
    public static final int FN_ATAN = 140;
    public static final int FN_GAMMA = 150;
    public static final int FN_FLOOR = 160;
    public static final int FN_CEIL = 170;
    public static final int FN_REG = 180;
    public static final int FN_CONJ = 190;
    public static final int FN_RAND = 200;
    public static final int FN_ROUND = 210;
    public static final int FNX_DIFF = 220;
    public static final int FNX_LIMIT = 230;
    public static final int FNX_EVAL = 240;
    public static final int FNX_ROOT = 250;
    public static final int FNX_INTEG = 260;
    public static final int FNX_SUM = 270;
    public static final int FN_PERM = 280;
    public static final int FN_COMB = 290;
    public static final int FN_PREC = 300;
    public static final int FN_LOG = 310;
    public static final int FN_BASE = 320;
    public static final int FN_LG = 330;
    public static final int FN_CBRT = 340;

    /**
     * Several names may share an id, as "gamma" and "Γ" both map to FN_GAMMA.
     */
    public static final FunctionDef FUNCTIONS[] = {
            new FunctionDef("exp", FN_EXP), // exponent
            new FunctionDef("ln", FN_LN), // natural logarithm
            new FunctionDef("re", FN_RE), // real part
            new FunctionDef("im", FN_IM), // imaginary part
            new FunctionDef("sqrt", FN_SQRT), // square root
            new FunctionDef("abs", FN_ABS), // absolute value
            new FunctionDef("norm", FN_NORM), // norm
            new FunctionDef("arg", FN_ARG), // argument (angle)
            new FunctionDef("sin", FN_SIN), // sine function
            new FunctionDef("cos", FN_COS), // cosine function
            new FunctionDef("tan", FN_TAN), // tangent function
            new FunctionDef("asin", FN_ASIN), // arcsine
            new FunctionDef("acos", FN_ACOS), // arccosine
            new FunctionDef("atan", FN_ATAN), // arctangent
            new FunctionDef("gamma", FN_GAMMA), // gamma function
            new FunctionDef("Γ", FN_GAMMA), // gamma function
            new FunctionDef("floor", FN_FLOOR), // round down
            new FunctionDef("ceil", FN_CEIL), // round up
            new FunctionDef("reg", FN_REG), // regularize
            new FunctionDef("conj", FN_CONJ), // complex conjugate
            new FunctionDef("rand", FN_RAND), // get a random number
            new FunctionDef("round", FN_ROUND), // round number
            new FunctionDef("diff", FNX_DIFF, FNX), // get derivative of expression
            new FunctionDef("limit", FNX_LIMIT, FNX), // get limit of expression
            new FunctionDef("eval", FNX_EVAL, FNX), // eval expression with variables
            new FunctionDef("fzero", FNX_ROOT, FNX), // find root of expression
            new FunctionDef("integ", FNX_INTEG, FNX), // find integral expression
            new FunctionDef("sum", FNX_SUM, FNX), // sum of terms
            new FunctionDef("perm", FN_PERM), // permutations (nPm)
            new FunctionDef("comb", FN_COMB), // combinations (nCm)
            new FunctionDef("prec", FN_PREC), // precision command
            new FunctionDef("base", FN_BASE), // base command
            new FunctionDef("log", FN_LOG), // logarithm
            new FunctionDef("lg", FN_LG), // base 10 logarithm
            new FunctionDef("cbrt", FN_CBRT) // cube root
    };
}
