/*
 * Assembles a table of 27 entries during class initialization and publishes it through the static
 * field a. Each entry comes from y.C1 with two arguments: a first argument wrapped as k4.S1(...,
 * y.Af), and a second built by y.Z from an expression plus a left-nested chain of y.l calls that
 * starts with y.g1(..., y.ne). The entries use only static members of y and k4 and the long
 * literals -1L, 4L and -2L. The finished array goes to y.h2, and its result becomes a. The only
 * ordering the code needs is that every slot is stored before that final call.
 */
package o.f.c.k.a;

import o.f.c.f.y;
import app.numeric.b;
import app.numeric.o_2;

/**
 * Holds no instance state and declares no methods; the class runs the static initializer below and
 * exposes its result. The unqualified k4 is not imported, so Java resolves it to a type in this
 * same package; y and the two numeric types come from the imports.
 */
public class a1 {

    /**
     * Assigned only by the last statement of the static initializer, and the JVM finishes class
     * initialization before the first read, so any code touching a1 sees it set. It is public and
     * not final, so other code can still replace it. If any y or k4 call below throws,
     * initialization fails with ExceptionInInitializerError, and later uses of a1 fail with
     * NoClassDefFoundError.
     */
    public static b a;

    // Rule table built once when the class is loaded.
    static {
        // Sized for exactly the 27 slots assigned below, indices 0 through 26. Adding an entry
        // needs a larger size here, or the store throws ArrayIndexOutOfBoundsException. A slot
        // left unassigned would stay null and still be passed to y.h2.
        o_2[] rules = new o_2[27];
        // Every entry follows one shape: y.C1 takes a k4.S1(..., y.Af) first argument, and a
        // second built by y.Z from an expression and a chain. In that chain each y.l adds one call
        // after the chain before it, so the innermost y.g1 runs first and the outermost call last.
        // Here the expression joins y.h3(y.g3(y.Sd, y.fe), -1L) with a k4.S1 term through y.l4.
        // The chain ends with a bare y.J1(y.fe), not wrapped in y.F2 as in entries 1 and 2.
        rules[0] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), y.Ke), y.Af),
                y.Z(y.l4(y.h3(y.g3(y.Sd, y.fe), -1L),
                                k4.S1(y.g3(y.R2(y.l4(y.vg, y.Rd), y.l4(y.Sd, y.g3(y.ne, y.de))), y.l4(y.kg, y.fe)), y.ne)),
                        y.l(y.l(y.l(y.g1(y.h2(new o_2[]{y.Qd, y.Rd, y.Sd, y.de}), y.ne),
                                                k4.T5(y.R2(y.Zd, y.j4(new o_2[]{y.nh, y.kg, y.de})))),
                                        k4.T5(y.R2(y.V3(y.Rd), y.j4(new o_2[]{y.nh, y.mg, y.Qd, y.Sd})))),
                                y.J1(y.fe))));
        // Uses the same first argument as entry 0. It introduces the term y.S2(y.Qd, y.l4(y.Rd,
        // y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))), which recurs in many later
        // entries and is passed here to y.g3 with y.fe. Its y.h2 list adds y.fe to entry 0's four
        // symbols, and its chain appends a k4.T5 call after y.F2(y.J1(y.fe)).
        rules[1] = y.C1(
                k4.S1(y.g3(y.S2(y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))), y.Ke), y.Af),
                y.Z(y.j4(new o_2[]{y.ne,
                                y.R2(y.l4(y.kg, y.Qd), y.l4(y.Rd, y.g3(y.ne, y.de))),
                                y.g3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))), y.fe),
                                y.h3(y.l4(y.kg, y.Qd), -1L)}),
                        y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.de, y.fe), y.ne),
                                                        k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                k4.T5(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                        y.F2(y.J1(y.fe))),
                                k4.T5(y.R2(y.l4(y.de, y.R2(y.l4(y.kg, y.fe), y.jg)), y.jg)))));
        // The expression passes two y.j4 groups to y.R2. The first starts with y.nh and pairs the
        // recurring y.S2 term with y.R2(y.fe, y.jg); the second pairs it with y.fe as entry 1
        // does. Each group ends in a y.h3(..., -1L) term. The chain repeats entry 1's first four
        // calls, then adds a k4.T5 call and k4.d3 on y.R2(y.l4(y.kg, y.fe), y.jg).
        rules[2] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), y.Ke), y.Af),
                y.Z(y.R2(y.j4(new o_2[]{y.nh, y.ne,
                                        y.g3(y.S2(new o_2[]{y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))}), y.R2(y.fe, y.jg)),
                                        y.h3(y.l4(y.Qd, y.R2(y.l4(y.kg, y.fe), y.jg)), -1L)}),
                                y.j4(new o_2[]{y.ne,
                                        y.R2(y.l4(y.kg, y.Qd), y.l4(y.Rd, y.g3(y.ne, y.de))),
                                        y.g3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))), y.fe),
                                        y.h3(y.j4(y.kg, y.Qd, y.R2(y.de, y.jg)), -1L)})),
                        y.l(y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.de, y.fe), y.ne),
                                                                k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                        k4.T5(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                y.F2(y.J1(y.fe))),
                                        k4.T5(y.R2(y.j4(new o_2[]{y.kg, y.de, y.R2(y.fe, y.jg)}), y.jg))),
                                k4.d3(y.R2(y.l4(y.kg, y.fe), y.jg)))));
        // The term y.R2(y.Rd, y.j4(y.kg, y.Sd, y.g3(y.ne, y.de))) appears twice: once inside
        // y.h3(..., -1L) and once as the first y.l4 operand within k4.S1. The recurring y.S2 term
        // goes to y.W3 here, and is later paired with y.R2(y.fe, y.C2(y.vg)). The chain groups two
        // k4.T5 calls under one y.K2, then runs k4.q4, y.r1 with y.ig, and y.J1 on y.R2(y.fe,
        // y.vg).
        rules[3] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), y.Ke), y.Af),
                y.Z(y.j4(new o_2[]{
                                y.W3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de))))),
                                y.h3(y.R2(y.Rd, y.j4(y.kg, y.Sd, y.g3(y.ne, y.de))), -1L),
                                k4.S1(y.l4(y.R2(y.Rd, y.j4(y.kg, y.Sd, y.g3(y.ne, y.de))),
                                        y.g3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))),
                                                y.R2(y.fe, y.C2(y.vg)))), y.ne)}),
                        y.l(y.l(y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.de), y.ne),
                                                                        k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                                k4.T5(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                        y.K2(k4.T5(y.R2(y.j4(y.kg, y.de, y.fe), y.jg)),
                                                                k4.T5(y.R2(y.l4(y.de, y.R2(y.l4(y.kg, y.fe), y.C2(y.jg))), y.jg)))),
                                                k4.q4(y.fe)),
                                        y.r1(y.fe, y.ig)),
                                y.J1(y.R2(y.fe, y.vg)))));
        // Shares its y.h2 list and its chain with entry 3 up to y.r1(y.fe, y.ig). It differs only
        // in the last chain call, y.F2(y.J1(y.l4(y.kg, y.fe))). In the expression, one y.g3 term
        // that joins y.R2(y.Rd, ...) with y.l4(y.kg, y.fe) is built twice: under y.h3(..., -1L)
        // and under k4.S1 with y.ne.
        rules[4] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), y.Ke), y.Af),
                y.Z(y.j4(new o_2[]{
                                y.g3(y.S2(new o_2[]{y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))}), y.fe),
                                y.h3(y.g3(y.R2(y.Rd, y.j4(y.kg, y.Sd, y.g3(y.ne, y.de))), y.l4(y.kg, y.fe)), -1L),
                                k4.S1(y.g3(y.R2(y.Rd, y.j4(y.kg, y.Sd, y.g3(y.ne, y.de))), y.l4(y.kg, y.fe)), y.ne)}),
                        y.l(y.l(y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.de), y.ne),
                                                                        k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                                k4.T5(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                        y.K2(k4.T5(y.R2(y.j4(y.kg, y.de, y.fe), y.jg)),
                                                                k4.T5(y.R2(y.l4(y.de, y.R2(y.l4(y.kg, y.fe), y.C2(y.jg))), y.jg)))),
                                                k4.q4(y.fe)),
                                        y.r1(y.fe, y.ig)),
                                y.F2(y.J1(y.l4(y.kg, y.fe))))));
        // The first argument differs from the entries before it: y.W3 replaces the y.g3(..., y.Ke)
        // wrapper, and y.Ee takes the place of y.Mf. The expression is y.R2 over two y.j4 groups,
        // each holding y.W3 of the recurring y.S2 term. After the same three opening calls as
        // entries 0 to 4, the chain runs k4.d3 three times: on y.de, y.l4(y.kg, y.de) and
        // y.l4(y.lg, y.de), each paired with y.jg through y.R2.
        rules[5] = y.C1(
                k4.S1(y.W3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Ee)), y.l4(y.Ef, y.g3(y.Se, y.Ie))})), y.Af),
                y.Z(y.R2(y.j4(new o_2[]{y.ne,
                                        y.W3(y.S2(new o_2[]{y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))})),
                                        y.h3(y.R2(y.de, y.jg), -1L)}),
                                y.j4(new o_2[]{y.Rd, y.de, y.ne,
                                        y.W3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de))))),
                                        y.h3(y.l4(y.R2(y.de, y.jg), y.R2(y.Rd, y.j4(y.kg, y.Sd, y.g3(y.ne, y.de)))), -1L)})),
                        y.l(y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.de), y.ne),
                                                                k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                        k4.T5(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                k4.d3(y.R2(y.de, y.jg))),
                                        k4.d3(y.R2(y.l4(y.kg, y.de), y.jg))),
                                k4.d3(y.R2(y.l4(y.lg, y.de), y.jg)))));
        // y.A2 receives a y.h2 list holding one y.J3 entry that pairs y.Wd with y.l4(y.K3(y.de),
        // y.h3(y.p0(y.de), -1L)). The body after it refers to y.Wd five times: four as y.h3(y.Wd,
        // -1L) and one as y.g3(y.ne, y.Wd). k4.g5 takes three arguments: a k4.S1 term, y.ne, and
        // that last y.g3. Entry 19 repeats this first argument and expression and differs only in
        // its chain.
        rules[6] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), y.Ke), y.Af),
                y.Z(y.A2(y.h2(new o_2[]{y.J3(y.Wd, y.l4(y.K3(y.de), y.h3(y.p0(y.de), -1L)))}),
                                y.l4(y.h3(y.Wd, -1L),
                                        k4.g5(k4.S1(y.l4(y.g3(y.ne, y.R2(y.h3(y.Wd, -1L), y.C2(y.jg))),
                                                        y.g3(y.S2(new o_2[]{y.Qd,
                                                                y.l4(y.Rd, y.g3(y.ne, y.l4(y.de, y.h3(y.Wd, -1L)))),
                                                                y.l4(y.Sd, y.g3(y.ne, y.j4(y.kg, y.de, y.h3(y.Wd, -1L))))}), y.fe)), y.ne),
                                                y.ne, y.g3(y.ne, y.Wd)))),
                        y.l(y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.fe), y.ne),
                                                                k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                        k4.T5(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                y.F2(y.J1(y.fe))),
                                        k4.q4(y.de)),
                                y.F2(k4.M3(y.de)))));
        // y.S2 here gathers three y.j4 groups. The expression places y.R2(y.j4(y.kg, y.de, y.fe),
        // y.jg) and y.R2(y.l4(y.de, y.R2(y.l4(y.kg, y.fe), y.C2(y.jg))), y.jg) under y.h3(...,
        // -1L), and those same two terms go to the two k4.d3 calls in the chain. The chain ends
        // with k4.q4(y.fe) and y.r1(y.fe, y.jg), whereas entries 3 and 4 pass y.ig to y.r1.
        rules[7] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), y.Ke), y.Af),
                y.Z(y.S2(new o_2[]{
                                y.j4(new o_2[]{y.ne,
                                        y.g3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))), y.fe),
                                        y.h3(y.R2(y.j4(y.kg, y.de, y.fe), y.jg), -1L)}),
                                y.j4(new o_2[]{y.de, y.fe, y.ne,
                                        y.R2(y.l4(y.kg, y.Qd), y.l4(y.Rd, y.g3(y.ne, y.de))),
                                        y.g3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))),
                                                y.R2(y.fe, y.C2(y.jg))),
                                        y.h3(y.l4(y.R2(y.j4(y.kg, y.de, y.fe), y.jg),
                                                y.R2(y.l4(y.de, y.R2(y.l4(y.kg, y.fe), y.C2(y.jg))), y.jg)), -1L)}),
                                y.j4(new o_2[]{y.kg, y.Qd, y.V3(y.de), y.fe,
                                        y.R2(y.l4(y.kg, y.fe), y.C2(y.jg)),
                                        y.h3(y.l4(y.R2(y.j4(y.kg, y.de, y.fe), y.jg),
                                                y.R2(y.l4(y.de, y.R2(y.l4(y.kg, y.fe), y.C2(y.jg))), y.jg)), -1L),
                                        k4.S1(y.g3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))),
                                                y.R2(y.fe, y.C2(y.jg))), y.ne)})}),
                        y.l(y.l(y.l(y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.de), y.ne),
                                                                                k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                                        k4.T5(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                                y.F2(y.J1(y.fe))),
                                                        k4.d3(y.R2(y.j4(y.kg, y.de, y.fe), y.jg))),
                                                k4.d3(y.R2(y.l4(y.de, y.R2(y.l4(y.kg, y.fe), y.C2(y.jg))), y.jg))),
                                        k4.q4(y.fe)),
                                y.r1(y.fe, y.jg))));
        // Built like entry 7, with three y.j4 groups under y.S2, but y.jg never appears inside
        // y.C2 here. The chain passes y.R2(y.l4(y.de, y.R2(y.l4(y.kg, y.fe), y.jg)), y.jg) and
        // y.R2(y.j4(y.kg, y.de, y.R2(y.fe, y.jg)), y.jg) to k4.d3; these are the two terms that
        // open the third y.j4 group. The chain ends with y.Z1(y.fe, y.nh) instead of y.r1.
        rules[8] = y.C1(
                k4.S1(y.g3(y.S2(y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))), y.Ke), y.Af),
                y.Z(y.S2(new o_2[]{
                                y.j4(new o_2[]{y.nh,
                                        y.R2(y.l4(y.de, y.R2(y.l4(y.kg, y.fe), y.jg)), y.jg),
                                        y.ne,
                                        y.g3(y.S2(new o_2[]{y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))}),
                                                y.R2(y.fe, y.jg)),
                                        y.h3(y.j4(y.kg, y.Qd, y.V3(y.de), y.R2(y.fe, y.jg), y.R2(y.l4(y.kg, y.fe), y.jg)), -1L)}),
                                y.j4(new o_2[]{y.nh, y.ne,
                                        y.R2(y.l4(y.kg, y.Qd), y.l4(y.Rd, y.g3(y.ne, y.de))),
                                        y.g3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))), y.fe),
                                        y.h3(y.j4(y.kg, y.Qd, y.de, y.R2(y.l4(y.kg, y.fe), y.jg)), -1L)}),
                                y.j4(new o_2[]{
                                        y.R2(y.l4(y.de, y.R2(y.l4(y.kg, y.fe), y.jg)), y.jg),
                                        y.R2(y.j4(y.kg, y.de, y.R2(y.fe, y.jg)), y.jg),
                                        y.h3(y.j4(y.kg, y.Qd, y.V3(y.de), y.R2(y.fe, y.jg), y.R2(y.l4(y.kg, y.fe), y.jg)), -1L),
                                        k4.S1(y.g3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))),
                                                y.R2(y.fe, y.jg)), y.ne)})}),
                        y.l(y.l(y.l(y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.de), y.ne),
                                                                                k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                                        k4.T5(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                                y.F2(y.J1(y.fe))),
                                                        k4.d3(y.R2(y.l4(y.de, y.R2(y.l4(y.kg, y.fe), y.jg)), y.jg))),
                                                k4.d3(y.R2(y.j4(y.kg, y.de, y.R2(y.fe, y.jg)), y.jg))),
                                        k4.q4(y.fe)),
                                y.Z1(y.fe, y.nh))));
        // Has the three-term y.j4 shape of entry 4. Its repeated y.g3 term is built from
        // y.R2(y.l4(y.vg, y.Rd), y.l4(y.Sd, y.g3(y.ne, y.de))), the same y.R2 term used in entry
        // 0. The chain stops after y.F2(y.J1(y.fe)), and y.fe is included in the y.h2 list.
        rules[9] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), y.Ke), y.Af),
                y.Z(y.j4(new o_2[]{
                                y.g3(y.S2(new o_2[]{y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))}), y.fe),
                                y.h3(y.g3(y.R2(y.l4(y.vg, y.Rd), y.l4(y.Sd, y.g3(y.ne, y.de))), y.l4(y.kg, y.fe)), -1L),
                                k4.S1(y.g3(y.R2(y.l4(y.vg, y.Rd), y.l4(y.Sd, y.g3(y.ne, y.de))), y.l4(y.kg, y.fe)), y.ne)}),
                        y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.de, y.fe), y.ne),
                                                k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                        k4.T5(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                y.F2(y.J1(y.fe)))));
        // The expression nests k4.S1 around k4.V, both with y.ne as second argument, over y.g3 of
        // the recurring y.S2 term and y.fe. Entries 10 to 21 pass the term y.R2(y.V3(y.Rd),
        // y.j4(y.nh, y.mg, y.Qd, y.Sd)) to k4.d3, where entries 0 to 9 use k4.T5. This chain
        // closes with k4.M3(y.fe).
        rules[10] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), y.Ke), y.Af),
                y.Z(k4.S1(k4.V(y.g3(y.S2(new o_2[]{y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))}),
                                        y.fe), y.ne), y.ne),
                        y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.de), y.ne),
                                                k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                        k4.d3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                k4.M3(y.fe))));
        // The first argument switches to a y.S2 whose y.Ef part uses y.V3(y.Se) and whose y.Ff
        // part uses y.h3(y.Se, 4L), all wrapped in y.h3(..., -1L); entries 12 and 13 share it. The
        // y.J3 binding pairs y.ge with k4.B4 of the y.V3/y.j4 term and y.kg. The two y.j4 groups
        // under y.R2 differ by a leading y.nh, and by y.j4(y.nh, y.vg, y.ge) versus y.l4(y.vg,
        // y.ge). The chain has no k4.T5 call.
        rules[11] = y.C1(
                k4.S1(y.h3(y.S2(y.ve, y.l4(y.Ef, y.V3(y.Se)), y.l4(y.Ff, y.h3(y.Se, 4L))), -1L), y.Af),
                y.Z(y.A2(y.h2(new o_2[]{y.J3(y.ge, k4.B4(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)), y.kg))}),
                                y.R2(y.j4(new o_2[]{y.Sd, y.h3(y.ge, -1L),
                                                k4.S1(y.h3(y.S2(new o_2[]{y.l4(y.vg, y.Rd), y.j4(y.nh, y.vg, y.ge), y.l4(y.Sd, y.V3(y.ne))}),
                                                        -1L), y.ne)}),
                                        y.j4(new o_2[]{y.nh, y.Sd, y.h3(y.ge, -1L),
                                                k4.S1(y.h3(y.S2(new o_2[]{y.l4(y.vg, y.Rd), y.l4(y.vg, y.ge), y.l4(y.Sd, y.V3(y.ne))}),
                                                        -1L), y.ne)}))),
                        y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd), y.ne),
                                        k4.d3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                y.F2(k4.R2(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))))));
        // Here y.ge is bound to k4.B4(y.l4(y.Qd, y.h3(y.Sd, -1L)), y.kg). The two y.j4 groups
        // under y.R2 match except that the second wraps y.V3(y.ne) in y.C2 inside y.R2(y.ge, ...).
        // Their inner y.S2 over y.Qd, y.Rd and y.Sd has the same shape as the first argument's
        // y.S2 over y.ve, y.Ef and y.Ff, including the 4L literal. The chain applies k4.q4 and
        // k4.J3 to the y.l4 term used in the binding.
        rules[12] = y.C1(
                k4.S1(y.h3(y.S2(y.ve, y.l4(y.Ef, y.V3(y.Se)), y.l4(y.Ff, y.h3(y.Se, 4L))), -1L), y.Af),
                y.Z(y.A2(y.h2(new o_2[]{y.J3(y.ge, k4.B4(y.l4(y.Qd, y.h3(y.Sd, -1L)), y.kg))}),
                                y.R2(y.j4(new o_2[]{y.Sd, y.ge, y.h3(y.l4(y.kg, y.Qd), -1L),
                                                k4.S1(y.l4(y.R2(y.ge, y.V3(y.ne)),
                                                        y.h3(y.S2(new o_2[]{y.Qd, y.l4(y.Rd, y.V3(y.ne)), y.l4(y.Sd, y.h3(y.ne, 4L))}), -1L)),
                                                        y.ne)}),
                                        y.j4(new o_2[]{y.Sd, y.ge, y.h3(y.l4(y.kg, y.Qd), -1L),
                                                k4.S1(y.l4(y.R2(y.ge, y.C2(y.V3(y.ne))),
                                                        y.h3(y.S2(y.Qd, y.l4(y.Rd, y.V3(y.ne)), y.l4(y.Sd, y.h3(y.ne, 4L))), -1L)),
                                                        y.ne)}))),
                        y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd), y.ne),
                                                        k4.d3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                y.F2(k4.O3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd))))),
                                        y.K2(k4.R2(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd))),
                                                k4.q4(y.l4(y.Qd, y.h3(y.Sd, -1L))))),
                                k4.J3(y.l4(y.Qd, y.h3(y.Sd, -1L))))));
        // Same first argument and chain as entry 12 except the last call, which is k4.N2 in place
        // of k4.J3. The binding adds y.nh through y.j4(y.nh, y.Qd, y.h3(y.Sd, -1L)), and both y.j4
        // groups begin with y.nh. The term given to k4.q4 and k4.N2 keeps the plain y.l4 form
        // without y.nh.
        rules[13] = y.C1(
                k4.S1(y.h3(y.S2(y.ve, y.l4(y.Ef, y.V3(y.Se)), y.l4(y.Ff, y.h3(y.Se, 4L))), -1L), y.Af),
                y.Z(y.A2(y.h2(new o_2[]{y.J3(y.ge, k4.B4(y.j4(y.nh, y.Qd, y.h3(y.Sd, -1L)), y.kg))}),
                                y.R2(y.j4(new o_2[]{y.nh, y.Sd, y.ge, y.h3(y.l4(y.kg, y.Qd), -1L),
                                                k4.S1(y.l4(y.R2(y.ge, y.V3(y.ne)),
                                                        y.h3(y.S2(y.Qd, y.l4(y.Rd, y.V3(y.ne)), y.l4(y.Sd, y.h3(y.ne, 4L))), -1L)),
                                                        y.ne)}),
                                        y.j4(y.nh, y.Sd, y.ge, y.h3(y.l4(y.kg, y.Qd), -1L),
                                                k4.S1(y.l4(y.R2(y.ge, y.C2(y.V3(y.ne))),
                                                        y.h3(y.S2(y.Qd, y.l4(y.Rd, y.V3(y.ne)), y.l4(y.Sd, y.h3(y.ne, 4L))), -1L)),
                                                        y.ne)))),
                        y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd), y.ne),
                                                        k4.d3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                y.F2(k4.O3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd))))),
                                        y.K2(k4.R2(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd))),
                                                k4.q4(y.l4(y.Qd, y.h3(y.Sd, -1L))))),
                                k4.N2(y.l4(y.Qd, y.h3(y.Sd, -1L))))));
        // The first argument, shared with entries 15 and 16, wraps entry 5's y.S2 with y.Ee in
        // y.h3(..., -1L). The binding for y.ge nests one k4.B4 inside another, and
        // k4.B4(y.l4(y.Qd, y.Sd), y.kg) recurs four more times in the body. The chain runs k4.M3
        // and y.r1 on y.de, then k4.R2 on the y.V3/y.j4 term, y.J1 on y.l4(y.vg, y.de) and k4.J3
        // on y.l4(y.Qd, y.Sd), each as its own y.l step.
        rules[14] = y.C1(
                k4.S1(y.h3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Ee)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), -1L), y.Af),
                y.Z(y.A2(y.h2(new o_2[]{y.J3(y.ge,
                                        k4.B4(y.R2(y.j4(new o_2[]{y.kg, y.Sd, k4.B4(y.l4(y.Qd, y.Sd), y.kg)}),
                                                y.j4(y.nh, y.Rd, y.Sd)), y.kg))}),
                                y.R2(y.j4(new o_2[]{k4.B4(y.l4(y.Qd, y.Sd), y.kg),
                                                y.h3(y.j4(y.kg, y.Qd, y.ge), -1L),
                                                k4.S1(y.l4(y.R2(y.ge, y.j4(new o_2[]{y.nh, y.Sd, y.g3(y.ne, y.l4(y.vg, y.de))})),
                                                        y.h3(y.S2(k4.B4(y.l4(y.Qd, y.Sd), y.kg),
                                                                y.j4(y.nh, y.ge, y.g3(y.ne, y.l4(y.vg, y.de))),
                                                                y.l4(y.Sd, y.g3(y.ne, y.de))), -1L)), y.ne)}),
                                        y.j4(new o_2[]{k4.B4(y.l4(y.Qd, y.Sd), y.kg),
                                                y.h3(y.j4(y.kg, y.Qd, y.ge), -1L),
                                                k4.S1(y.l4(y.R2(y.ge, y.l4(y.Sd, y.g3(y.ne, y.l4(y.vg, y.de)))),
                                                        y.h3(y.S2(k4.B4(y.l4(y.Qd, y.Sd), y.kg),
                                                                y.l4(y.ge, y.g3(y.ne, y.l4(y.vg, y.de))),
                                                                y.l4(y.Sd, y.g3(y.ne, y.de))), -1L)), y.ne)}))),
                        y.l(y.l(y.l(y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd), y.ne),
                                                                                k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                                        k4.d3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                                k4.M3(y.de)),
                                                        y.r1(y.de, y.kg)),
                                                k4.R2(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                        y.J1(y.l4(y.vg, y.de))),
                                k4.J3(y.l4(y.Qd, y.Sd)))));
        // Binds y.ge as entry 11 does and has the same two y.j4 groups, except that y.l4(y.Sd,
        // y.g3(y.ne, y.de)) replaces y.l4(y.Sd, y.V3(y.ne)). Its chain matches entry 14 through
        // y.r1(y.de, y.kg). The three calls that entry 14 adds one by one form their own nested
        // y.l chain here, passed whole to a single y.F2.
        rules[15] = y.C1(
                k4.S1(y.h3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Ee)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), -1L), y.Af),
                y.Z(y.A2(y.h2(new o_2[]{y.J3(y.ge, k4.B4(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)), y.kg))}),
                                y.R2(y.j4(new o_2[]{y.Sd, y.h3(y.ge, -1L),
                                                k4.S1(y.h3(y.S2(y.l4(y.vg, y.Rd), y.j4(y.nh, y.vg, y.ge), y.l4(y.Sd, y.g3(y.ne, y.de))), -1L),
                                                        y.ne)}),
                                        y.j4(new o_2[]{y.nh, y.Sd, y.h3(y.ge, -1L),
                                                k4.S1(y.h3(y.S2(new o_2[]{y.l4(y.vg, y.Rd), y.l4(y.vg, y.ge), y.l4(y.Sd, y.g3(y.ne, y.de))}),
                                                        -1L), y.ne)}))),
                        y.l(y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd), y.ne),
                                                                k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                        k4.d3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                k4.M3(y.de)),
                                        y.r1(y.de, y.kg)),
                                y.F2(y.l(y.l(k4.R2(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd))), y.J1(y.l4(y.vg, y.de))),
                                        k4.J3(y.l4(y.Qd, y.Sd)))))));
        // The only entry that calls k4.P2. y.R2 joins y.l4(y.ne, y.h3(y.Qd, -1L)) with a y.j4
        // group whose inner y.S2 uses y.C2(y.de) and y.l4(y.oh, y.de) and lists y.Sd, y.Rd and
        // y.Qd in that order. The chain ends with k4.P2(y.de), after k4.d3 on the y.V3/y.j4 term.
        rules[16] = y.C1(
                k4.S1(y.h3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Ee)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), -1L), y.Af),
                y.Z(y.R2(y.l4(y.ne, y.h3(y.Qd, -1L)),
                                y.j4(new o_2[]{y.nh, y.h3(y.Qd, -1L),
                                        k4.S1(y.l4(y.R2(y.Sd, y.l4(y.Rd, y.g3(y.ne, y.C2(y.de)))),
                                                y.h3(y.S2(new o_2[]{y.Sd, y.l4(y.Rd, y.g3(y.ne, y.C2(y.de))),
                                                        y.l4(y.Qd, y.g3(y.ne, y.l4(y.oh, y.de)))}), -1L)), y.ne)})),
                        y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd), y.ne),
                                                k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                        k4.d3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                k4.P2(y.de))));
        // The first argument reuses entry 11's y.S2 but wraps it in y.g3(..., y.zg) rather than
        // y.h3(..., -1L), and the expression starts with y.g3(y.Qd, y.zg). Two y.W3 terms differ
        // only in y.C2(y.ge) versus y.ge and are joined by y.l4 under y.h3(..., -1L). The chain
        // applies k4.O3 to y.Qd and k4.R2 to y.Sd in separate steps, then both calls to y.Rd
        // inside one y.K2.
        rules[17] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ef, y.V3(y.Se)), y.l4(y.Ff, y.h3(y.Se, 4L))}), y.zg), y.Af),
                y.Z(y.A2(y.h2(new o_2[]{y.J3(y.ge, k4.B4(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)), y.kg))}),
                                y.l4(y.g3(y.Qd, y.zg),
                                        k4.S1(y.h3(y.l4(
                                                y.W3(y.R2(y.jg, y.j4(new o_2[]{y.kg, y.Sd, y.V3(y.ne), y.h3(y.R2(y.Rd, y.C2(y.ge)), -1L)}))),
                                                y.W3(y.R2(y.jg, y.j4(new o_2[]{y.kg, y.Sd, y.V3(y.ne), y.h3(y.R2(y.Rd, y.ge), -1L)})))), -1L),
                                                y.ne))),
                        y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd), y.ne),
                                                        k4.d3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                k4.O3(y.Qd)),
                                        k4.R2(y.Sd)),
                                y.K2(k4.O3(y.Rd), k4.R2(y.Rd)))));
        // Shares entry 17's first argument and y.ge binding. The two y.W3 terms appear as direct
        // members of the y.j4 group and again inside the k4.S1 term. The y.S2 over y.Qd, y.Rd and
        // y.Sd has entry 12's shape under y.g3(..., y.zg). The chain has only two steps: y.g1,
        // then k4.d3 on the y.V3/y.j4 term.
        rules[18] = y.C1(
                k4.S1(y.g3(y.S2(y.ve, y.l4(y.Ef, y.V3(y.Se)), y.l4(y.Ff, y.h3(y.Se, 4L))), y.zg), y.Af),
                y.Z(y.A2(y.h2(new o_2[]{y.J3(y.ge, k4.B4(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)), y.kg))}),
                                y.j4(new o_2[]{
                                        y.W3(y.R2(y.jg, y.j4(new o_2[]{y.kg, y.Sd, y.V3(y.ne), y.h3(y.R2(y.Rd, y.C2(y.ge)), -1L)}))),
                                        y.W3(y.R2(y.jg, y.j4(new o_2[]{y.kg, y.Sd, y.V3(y.ne), y.h3(y.R2(y.Rd, y.ge), -1L)}))),
                                        y.g3(y.S2(y.Qd, y.l4(y.Rd, y.V3(y.ne)), y.l4(y.Sd, y.h3(y.ne, 4L))), y.zg),
                                        k4.S1(y.h3(y.l4(
                                                y.W3(y.R2(y.jg, y.j4(y.kg, y.Sd, y.V3(y.ne), y.h3(y.R2(y.Rd, y.C2(y.ge)), -1L)))),
                                                y.W3(y.R2(y.jg, y.j4(y.kg, y.Sd, y.V3(y.ne), y.h3(y.R2(y.Rd, y.ge), -1L))))), -1L),
                                                y.ne)})),
                        y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd), y.ne),
                                k4.d3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd))))));
        // Same first argument and expression as entry 6, and the chain's first two steps match
        // too. In the third and fourth steps, k4.d3 takes the y.V3/y.j4 term where entry 6 uses
        // k4.T5, and k4.d3(y.R2(y.fe, y.jg)) stands where entry 6 has y.F2(y.J1(y.fe)). The last
        // two calls, k4.q4(y.de) and y.F2(k4.M3(y.de)), match.
        rules[19] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), y.Ke), y.Af),
                y.Z(y.A2(y.h2(new o_2[]{y.J3(y.Wd, y.l4(y.K3(y.de), y.h3(y.p0(y.de), -1L)))}),
                                y.l4(y.h3(y.Wd, -1L),
                                        k4.g5(k4.S1(y.l4(y.g3(y.ne, y.R2(y.h3(y.Wd, -1L), y.C2(y.jg))),
                                                        y.g3(y.S2(new o_2[]{y.Qd,
                                                                y.l4(y.Rd, y.g3(y.ne, y.l4(y.de, y.h3(y.Wd, -1L)))),
                                                                y.l4(y.Sd, y.g3(y.ne, y.j4(y.kg, y.de, y.h3(y.Wd, -1L))))}), y.fe)), y.ne),
                                                y.ne, y.g3(y.ne, y.Wd)))),
                        y.l(y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.fe), y.ne),
                                                                k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                        k4.d3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                k4.d3(y.R2(y.fe, y.jg))),
                                        k4.q4(y.de)),
                                y.F2(k4.M3(y.de)))));
        // Both y.j4 groups under y.R2 contain y.h3(y.R2(y.j4(y.kg, y.de, y.fe), y.jg), -1L), and
        // the chain's last step passes that same y.R2 term to k4.d3. The second group holds y.de
        // and y.fe as bare members. Inside k4.S1 it pairs the recurring y.S2 term with y.R2(y.fe,
        // y.C2(y.jg)). The chain puts k4.q4 and y.r1(y.fe, y.ig) before y.F2(y.J1(y.fe)).
        rules[20] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), y.Ke), y.Af),
                y.Z(y.R2(y.j4(new o_2[]{y.ne,
                                        y.g3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))), y.fe),
                                        y.h3(y.R2(y.j4(y.kg, y.de, y.fe), y.jg), -1L)}),
                                y.j4(new o_2[]{y.de, y.fe,
                                        y.h3(y.R2(y.j4(y.kg, y.de, y.fe), y.jg), -1L),
                                        k4.S1(y.l4(y.R2(y.l4(y.kg, y.Qd), y.l4(y.Rd, y.g3(y.ne, y.de))),
                                                y.g3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))),
                                                        y.R2(y.fe, y.C2(y.jg)))), y.ne)})),
                        y.l(y.l(y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.de), y.ne),
                                                                        k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                                k4.d3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                                        k4.q4(y.fe)),
                                                y.r1(y.fe, y.ig)),
                                        y.F2(y.J1(y.fe))),
                                k4.d3(y.R2(y.j4(y.kg, y.de, y.fe), y.jg)))));
        // The first y.j4 group uses a y.S2 variant whose y.Sd part is y.g3(y.ne, y.Zd) in place of
        // y.g3(y.ne, y.l4(y.kg, y.de)). The term y.h3(y.j4(y.Qd, y.de, y.R2(y.fe, y.jg), ...the
        // y.V3/y.j4 term), -1L) closes the first group and opens the y.l4 that forms the second.
        // The chain ends like entry 8, with k4.q4(y.fe) and then y.Z1(y.fe, y.nh).
        rules[21] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), y.Ke), y.Af),
                y.Z(y.R2(y.j4(new o_2[]{y.nh, y.ne,
                                        y.S2(new o_2[]{y.V3(y.Rd), y.j4(y.nh, y.kg, y.Qd, y.Sd),
                                                y.j4(new o_2[]{y.Rd, y.Sd, y.g3(y.ne, y.de)})}),
                                        y.g3(y.S2(new o_2[]{y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.Zd))}),
                                                y.R2(y.fe, y.jg)),
                                        y.h3(y.j4(new o_2[]{y.Qd, y.de, y.R2(y.fe, y.jg),
                                                y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd))}), -1L)}),
                                y.l4(y.h3(y.j4(new o_2[]{y.Qd, y.de, y.R2(y.fe, y.jg),
                                                        y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd))}), -1L),
                                        k4.S1(y.l4(y.S2(new o_2[]{y.V3(y.Rd), y.j4(y.nh, y.kg, y.Qd, y.Sd),
                                                                y.j4(new o_2[]{y.de, y.R2(y.fe, y.jg),
                                                                        y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd))}),
                                                                y.j4(new o_2[]{y.Rd, y.Sd,
                                                                        y.R2(y.l4(y.de, y.R2(y.l4(y.kg, y.fe), y.lg)), y.jg),
                                                                        y.g3(y.ne, y.de)})}),
                                                y.g3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))),
                                                        y.R2(y.fe, y.jg))), y.ne))),
                        y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.de), y.ne),
                                                        k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                k4.d3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))),
                                        k4.q4(y.fe)),
                                y.Z1(y.fe, y.nh))));
        // The only entry that uses y.q, which receives six terms, two of them y.C2(y.fe). Two
        // pairs of terms differ only in y.W3 versus y.C2(y.W3) of the y.V3/y.j4 term. One pair
        // sits inside y.h3(..., -1L); the other forms the last two y.q terms, where y.oh takes the
        // place of y.kg. The chain stops after the k4.T5 step on y.Zd.
        rules[22] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ff, y.g3(y.Se, y.Mf)), y.l4(y.Ef, y.g3(y.Se, y.Ie))}), y.Ke), y.Af),
                y.Z(y.j4(new o_2[]{y.ne,
                                y.g3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))), y.fe),
                                y.h3(y.l4(
                                        y.g3(y.R2(y.jg, y.j4(new o_2[]{y.kg, y.Sd, y.g3(y.ne, y.de),
                                                y.h3(y.R2(y.Rd, y.W3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))), -1L)})), y.fe),
                                        y.g3(y.R2(y.jg, y.j4(new o_2[]{y.kg, y.Sd, y.g3(y.ne, y.de),
                                                y.h3(y.R2(y.Rd, y.C2(y.W3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd))))), -1L)})),
                                                y.fe)), -1L),
                                y.q(new o_2[]{y.h3(y.de, -1L), y.C2(y.fe), y.C2(y.fe), y.R2(y.jg, y.h3(y.de, -1L)),
                                        y.j4(new o_2[]{y.oh, y.Sd, y.g3(y.ne, y.de),
                                                y.h3(y.R2(y.Rd, y.W3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd)))), -1L)}),
                                        y.j4(y.oh, y.Sd, y.g3(y.ne, y.de),
                                                y.h3(y.R2(y.Rd, y.C2(y.W3(y.R2(y.V3(y.Rd), y.j4(y.nh, y.mg, y.Qd, y.Sd))))), -1L))})}),
                        y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.de, y.fe), y.ne),
                                k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de))))));
        // The first argument lists y.Ef before y.Ff, and uses y.Pe and y.Qe where entries 0 to 22
        // have y.Se. y.ke appears only here and in entry 26. The expression places it under
        // y.h3(..., -1L) through y.V(y.ke, y.ne, y.jg) and passes it to k4.g5 as the third
        // argument. The chain passes y.ke to k4.T5 with y.C2(y.le), to k4.u2 with y.ne, and to
        // k4.d3 with y.C2(y.ne).
        rules[23] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.ve, y.l4(y.Ef, y.g3(y.Pe, y.Ie)), y.l4(y.Ff, y.g3(y.Qe, y.Mf))}), y.Ke), y.Af),
                y.Z(y.l4(y.h3(y.V(y.ke, y.ne, y.jg), -1L),
                                k4.g5(k4.S1(y.g3(y.S2(new o_2[]{y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)),
                                                y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))}), y.fe), y.ne),
                                        y.ne, y.ke)),
                        y.l(y.l(y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.de, y.fe), y.ne),
                                                        k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de)))),
                                                k4.T5(y.R2(y.ke, y.C2(y.le)))),
                                        k4.u2(y.ke, y.ne)),
                                k4.d3(y.R2(y.ke, y.C2(y.ne))))));
        // Entries 24 and 25 start the first argument's y.S2 with y.Df instead of y.ve, wrap it in
        // y.g3(..., y.Sf), and bring in y.Td and y.Gf. Here only the y.Ef part uses y.l4(y.Gf,
        // y.h3(y.Se, -1L)). In the expression, the y.Sd part of the inner y.S2 is a y.j4 that also
        // places y.g3(y.Td, y.l4(y.kg, y.de)) under y.h3(..., -1L). y.h3(y.ne, -2L) uses the -2L
        // literal found only in entries 24 and 25. The chain uses y.l4(y.kg, y.de) where other
        // entries use y.j4(y.nh, y.kg, y.de).
        rules[24] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.Df, y.l4(y.Ff, y.g3(y.Se, y.Mf)),
                        y.l4(y.Ef, y.g3(y.l4(y.Gf, y.h3(y.Se, -1L)), y.Ie))}), y.Sf), y.Af),
                y.Z(y.j4(new o_2[]{y.nh, y.Td,
                                k4.g5(k4.S1(y.l4(y.g3(y.S2(new o_2[]{y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)),
                                                                y.j4(new o_2[]{y.Sd, y.h3(y.g3(y.Td, y.l4(y.kg, y.de)), -1L),
                                                                        y.g3(y.ne, y.l4(y.kg, y.de))})}), y.fe),
                                                y.h3(y.ne, -2L)), y.ne),
                                        y.ne, y.l4(y.Td, y.h3(y.ne, -1L)))}),
                        y.l(y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.Td, y.de, y.fe), y.ne),
                                        k4.T5(y.R2(y.Zd, y.l4(y.kg, y.de)))),
                                y.J1(y.l4(y.kg, y.de)))));
        // Both the y.Ff and y.Ef parts of the first argument use y.l4(y.Gf, y.h3(y.Se, -1L)). The
        // expression keeps entry 24's k4.g5 form, including y.l4(y.Td, y.h3(y.ne, -1L)) as its
        // third argument, but uses the plain recurring y.S2 term. The chain has two steps and goes
        // back to y.j4(y.nh, y.kg, y.de) in the k4.T5 call.
        rules[25] = y.C1(
                k4.S1(y.g3(y.S2(new o_2[]{y.Df, y.l4(y.Ff, y.g3(y.l4(y.Gf, y.h3(y.Se, -1L)), y.Mf)),
                        y.l4(y.Ef, y.g3(y.l4(y.Gf, y.h3(y.Se, -1L)), y.Ie))}), y.Sf), y.Af),
                y.Z(y.j4(y.nh, y.Td,
                                k4.g5(k4.S1(y.l4(y.g3(y.S2(y.Qd, y.l4(y.Rd, y.g3(y.ne, y.de)), y.l4(y.Sd, y.g3(y.ne, y.l4(y.kg, y.de)))),
                                                        y.fe),
                                                y.h3(y.ne, -2L)), y.ne),
                                        y.ne, y.l4(y.Td, y.h3(y.ne, -1L)))),
                        y.l(y.g1(y.h2(y.Qd, y.Rd, y.Sd, y.Td, y.de, y.fe), y.ne),
                                k4.T5(y.R2(y.Zd, y.j4(y.nh, y.kg, y.de))))));
        // The shortest entry. Its first argument wraps only y.g3(y.Pe, y.Ke), and its chain is the
        // only one whose y.g1 receives a single symbol, y.fe, rather than a y.h2 list. The same
        // pair y.ke and y.ne is passed to k4.Y in the expression, and in the chain to k4.K5 and,
        // under y.F2, to k4.J5.
        rules[26] = y.C1(
                k4.S1(y.g3(y.Pe, y.Ke), y.Af),
                y.Z(k4.S1(y.g3(k4.Y(y.ke, y.ne), y.fe), y.ne),
                        y.l(y.l(y.g1(y.fe, y.ne), k4.K5(y.ke, y.ne)), y.F2(k4.J5(y.ke, y.ne)))));
        // Runs only after all 27 slots have been assigned, so y.h2 never sees a slot this code
        // left unset. The same y.h2 builds the symbol lists that open each chain, called there
        // with an array or with varargs. a receives whatever y.h2 returns.
        a = y.h2(rules);
    }
}
