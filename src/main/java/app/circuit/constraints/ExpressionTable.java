package app.circuit.constraints;

import app.numeric.BoolExpr;
import app.numeric.Relation;
import app.numeric.Value;

import static app.expression.ExpressionFactory.*;

/**
 * Holds a fixed set of fifteen rules, built once when the class is loaded.
 */
public class ExpressionTable {

    /**
     * All rules grouped into one expression.
     */
    public static BoolExpr table;

    static {
        // Fifteen slots, one per block below, and each block fills exactly one index, 0 through
        // 14. A block that is added or removed must keep the array length and the indices in step,
        // because an unfilled slot stays null and is still handed to group at the end.
        Relation[] rules = new Relation[15];

        {
            // Each rule is built in its own brace block, so names such as scopeParts, heads and
            // bodyParts can repeat in every block without clashing. Nothing built in one block is
            // visible to another.
            Relation[] scopeParts = new Relation[3];
            // The first two scope parts, leadMark with baseMark/tailMark and baseMark with
            // secondMark, are the same in rules 0 to 6. Only the third part changes from rule to
            // rule.
            scopeParts[0] = join(leadMark, branch(leadLink, pair(baseMark, tailMark)));
            scopeParts[1] = pair(baseMark, secondMark);
            BoolExpr thirdPart = join(thirdLead, branch(thirdLink, pair(baseMark, thirdTail)));
            scopeParts[2] = pair(thirdPart, thirdMark);
            BoolExpr scopeAll = all(scopeParts);
            BoolExpr scope = Constraints.scoped(scopeAll, scopeMark);
            // All five slots are filled below. The last one repeats the same four parts that loop
            // is built from further down.
            Relation[] heads = new Relation[5];
            heads[0] = startWire;
            heads[1] = pair(root, join(first, endWire));
            heads[2] = join(lead, branch(leadAlt, pair(root, second)));
            BoolExpr headPart = join(head, branch(headAlt, pair(root, branch(prefixWire, second))));
            heads[3] = pair(headPart, join(third, endWire));
            // This is the same expression as loop at line 44, built a second time rather than
            // shared. Both copies must change together for the head section and the loop to keep
            // matching the same sequence.
            heads[4] = repeat(all(prefixWire, head, second, join(third, endWire)), -1L);
            BoolExpr headAll = all(heads);
            Relation[] loopParts = new Relation[4];
            loopParts[0] = prefixWire;
            loopParts[1] = head;
            loopParts[2] = second;
            loopParts[3] = join(third, endWire);
            // The order prefixWire, head, second, third/endWire matches heads[4]. Keep the two
            // orders identical.
            Relation loop = repeat(all(loopParts), -1L);
            Relation[] bodyParts = new Relation[3];
            bodyParts[0] = pair(root, first);
            // leadBranch offers first, the prefixWire/second/third sequence, or endWire under
            // lead. altParts below offers the same three shapes under leadAlt, but with altEndWire
            // after third.
            Value leadBranch = branch(lead, any(first, all(prefixWire, second, join(third, endWire)), endWire));
            Relation[] altParts = new Relation[3];
            altParts[0] = leadAlt;
            Relation[] innerParts = new Relation[3];
            innerParts[0] = first;
            innerParts[1] = branch(second, join(branch(prefixWire, third), altEndWire));
            innerParts[2] = endWire;
            altParts[1] = any(innerParts);
            altParts[2] = pair(root, second);
            bodyParts[1] = join(leadBranch, all(altParts));
            // This repeats the headPart expression from line 35 inline instead of reusing that
            // variable, so an edit to one does not reach the other.
            bodyParts[2] = pair(join(head, branch(headAlt, pair(root, branch(prefixWire, second)))),
                    join(third, endWire));
            // The pattern is the head section followed by the loop, and then the body is scoped to
            // root.
            BoolExpr pattern = join(headAll, branch(loop, Constraints.scoped(all(bodyParts), root)));
            BoolExpr bound = bind(group(head, headAlt, lead, leadAlt), root);
            // chain nests to the left, so the innermost argument, bound, comes first and
            // attach(first, ...) comes last. Moving a step changes where it sits in the built
            // expression.
            rules[0] = rule(scope,
                    clause(pattern,
                    chain(chain(chain(chain(chain(bound,
                    Constraints.check(join(gate, all(startWire, prefixWire, second)))), Constraints.single(second)),
                    Constraints.distinct(first, third)), attach(third, startWire)),
                    attach(first, join(second, lift(endWire))))));
        }

        {
            // Rule 1 is rule 0's shape extended with headMid. It accepts an any-of third scope
            // part, wraps the body in within, and adds an exclude step on mark(headMid).
            Relation[] scopeParts = new Relation[3];
            scopeParts[0] = join(leadMark, branch(leadLink, pair(baseMark, tailMark)));
            scopeParts[1] = pair(baseMark, secondMark);
            Relation[] thirdParts = new Relation[3];
            thirdParts[0] = altLead;
            thirdParts[1] = branch(thirdLink, pair(baseMark, thirdTail));
            // tailLink pairs baseMark with tailMark, the same pairing scopeParts[0] uses under
            // leadLink.
            thirdParts[2] = branch(tailLink, pair(baseMark, tailMark));
            scopeParts[2] = pair(any(thirdParts), thirdMark);
            BoolExpr scope = Constraints.scoped(all(scopeParts), scopeMark);
            Relation[] heads = new Relation[4];
            heads[0] = leadAlt;
            heads[1] = pair(root, any(first, lift(second), endWire));
            Relation[] headParts = new Relation[3];
            headParts[0] = head;
            headParts[1] = branch(headMid, pair(root, second));
            headParts[2] = branch(headAlt, pair(root, branch(prefixWire, second)));
            heads[2] = pair(any(headParts), join(third, endWire));
            // This is the same repeat expression as tailParts[1] at line 92. Both copies must
            // change together.
            heads[3] = repeat(branch(headAlt,
                    any(first, branch(second, join(branch(prefixWire, third), endWire)), endWire)), -1L);
            BoolExpr headAll = all(heads);
            Relation[] tailParts = new Relation[3];
            tailParts[0] = startWire;
            tailParts[1] = repeat(branch(headAlt,
                    any(first, branch(second, join(branch(prefixWire, third), endWire)), endWire)), -1L);
            Relation[] bodyParts = new Relation[3];
            bodyParts[0] = pair(root, join(first, lift(second)));
            // within is given root as its second argument here, where other rules use
            // Constraints.scoped at this position.
            bodyParts[1] = Constraints.within(join(all(head, leadAlt, any(first, lift(second), endWire)),
                    branch(join(all(headMid, leadAlt, any(first, branch(second, third), endWire)),
                    all(startWire, headAlt, lead, any(first, branch(second, join(branch(prefixWire, third), endWire)), endWire))),
                    pair(root, second))), root);
            bodyParts[2] = pair(any(head, branch(headMid, pair(root, second)),
                    branch(headAlt, pair(root, branch(prefixWire, second)))), third);
            tailParts[2] = Constraints.scoped(all(bodyParts), root);
            BoolExpr pattern = join(headAll, all(tailParts));
            // headMid joins the bound group here because this rule's head alternatives include
            // headMid. Rule 2, which has no headMid branch, leaves it out.
            BoolExpr bound = chain(bind(group(head, headMid, headAlt, lead, leadAlt), root),
                    Constraints.check(join(gate, all(startWire, prefixWire, second))));
            BoolExpr marked = mark(headMid);
            // Four slots, all filled. The same four names appear inline as all(startWire, midWire,
            // head, headAlt) in rules 3, 7 and 9.
            Relation[] excluded = new Relation[4];
            excluded[0] = startWire;
            excluded[1] = midWire;
            excluded[2] = head;
            excluded[3] = headAlt;
            // The order runs bind, check, exclude, single(second), distinct(first, third), then
            // require(first, second). After that come connect/attach and extend.
            BoolExpr checks = chain(chain(chain(chain(bound,
                    Constraints.exclude(join(marked, all(excluded)))), Constraints.single(second)),
                    Constraints.distinct(first, third)), require(first, second));
            BoolExpr wired = connect(startWire, third);
            // The final steps connect startWire to third, attach third to finalWire, and then
            // extend the first/second/third/endWire choice onto finalWire.
            rules[1] = rule(scope,
                    clause(pattern,
                    chain(chain(checks, chain(wired, attach(third, finalWire))),
                    extend(any(first, branch(second, join(branch(prefixWire, third), endWire)), endWire), finalWire))));
        }

        {
            // Rule 2 is rule 1 without headMid. It has a single third scope part, no within
            // wrapper and no exclude step. Otherwise it is built the same way and finishes with
            // the same steps.
            Relation[] scopeParts = new Relation[3];
            scopeParts[0] = join(leadMark, branch(leadLink, pair(baseMark, tailMark)));
            scopeParts[1] = pair(baseMark, secondMark);
            scopeParts[2] = pair(join(thirdLead, branch(thirdLink, pair(baseMark, thirdTail))), thirdMark);
            BoolExpr scope = Constraints.scoped(all(scopeParts), scopeMark);
            Relation[] heads = new Relation[4];
            heads[0] = leadAlt;
            heads[1] = pair(root, any(first, lift(second), endWire));
            heads[2] = pair(join(head, branch(headAlt, pair(root, branch(prefixWire, second)))),
                    join(third, endWire));
            heads[3] = repeat(branch(headAlt,
                    any(first, branch(second, join(branch(prefixWire, third), endWire)), endWire)), -1L);
            BoolExpr headAll = all(heads);
            Relation[] tailParts = new Relation[3];
            tailParts[0] = startWire;
            tailParts[1] = repeat(branch(headAlt,
                    any(first, branch(second, join(branch(prefixWire, third), endWire)), endWire)), -1L);
            Relation[] bodyParts = new Relation[3];
            bodyParts[0] = pair(root, join(first, lift(second)));
            // Unlike rule 1, this body part is a plain join and is not wrapped in within.
            bodyParts[1] = join(all(head, leadAlt, any(first, lift(second), endWire)),
                    all(startWire, headAlt, lead, any(first, branch(second, join(branch(prefixWire, third), endWire)), endWire),
                    pair(root, second)));
            bodyParts[2] = pair(join(head, branch(headAlt, pair(root, branch(prefixWire, second)))), third);
            tailParts[2] = Constraints.scoped(all(bodyParts), root);
            rules[2] = rule(scope,
                    clause(join(headAll, all(tailParts)),
                    chain(chain(chain(chain(chain(chain(bind(group(head, headAlt,
                    lead, leadAlt), root), Constraints.check(join(gate, all(startWire, prefixWire, second)))),
                    Constraints.single(second)), Constraints.distinct(first, third)),
                    require(first, second)), chain(connect(startWire, third), attach(third, finalWire))),
                    extend(any(first, branch(second, join(branch(prefixWire, third), endWire)), endWire), finalWire))));
        }

        {
            // Rule 3 keeps rule 1's any-of third scope part and headMid branch. It leads with lead
            // and first/endWire instead of leadAlt.
            Relation[] scopeParts = new Relation[3];
            scopeParts[0] = join(leadMark, branch(leadLink, pair(baseMark, tailMark)));
            scopeParts[1] = pair(baseMark, secondMark);
            scopeParts[2] = pair(any(thirdLead, branch(thirdLink, pair(baseMark, thirdTail)),
                    branch(tailLink, pair(baseMark, tailMark))), thirdMark);
            BoolExpr scope = Constraints.scoped(all(scopeParts), scopeMark);
            Relation[] heads = new Relation[4];
            heads[0] = lead;
            heads[1] = pair(root, join(first, endWire));
            Relation[] headParts = new Relation[3];
            headParts[0] = head;
            headParts[1] = branch(headMid, pair(root, second));
            headParts[2] = branch(headAlt, pair(root, branch(prefixWire, second)));
            heads[2] = pair(any(headParts), join(third, endWire));
            // This is the same repeat as loop at line 173. Keep them identical.
            heads[3] = repeat(branch(head, join(first, endWire)), -1L);
            BoolExpr headAll = all(heads);
            Relation loop = repeat(branch(head, join(first, endWire)), -1L);
            Relation[] bodyParts = new Relation[3];
            bodyParts[0] = pair(root, join(first, second));
            // Three alternatives. The middle one goes through headMid and lead. The last one goes
            // through headAlt and lead, with the prefixWire sequence.
            Relation[] choices = new Relation[3];
            choices[0] = all(head, leadAlt, join(first, endWire));
            Relation[] midParts = new Relation[4];
            midParts[0] = startWire;
            midParts[1] = lead;
            midParts[2] = headMid;
            Relation[] midTail = new Relation[3];
            midTail[0] = first;
            midTail[1] = branch(second, join(third, endWire));
            midTail[2] = endWire;
            midParts[3] = any(midTail);
            choices[1] = all(midParts);
            choices[2] = all(startWire, headAlt, lead, any(first, all(prefixWire, second, join(third, endWire)), endWire),
                    pair(root, second));
            bodyParts[1] = Constraints.within(any(choices), root);
            bodyParts[2] = pair(any(head, branch(headMid, pair(root, second)),
                    branch(headAlt, pair(root, branch(prefixWire, second)))), third);
            // Unlike rules 1 and 2, the last steps offer a choice through either. One side
            // connects startWire to third and attaches third to finalWire. The other side merges
            // the first/second/third choice into finalWire. After the choice comes extend of
            // first/endWire.
            rules[3] = rule(scope,
                    clause(join(headAll, branch(loop, Constraints.scoped(all(bodyParts), root))),
                    chain(chain(chain(chain(chain(chain(chain(bind(group(head,
                    headMid, headAlt, lead, leadAlt), root), Constraints.check(join(gate, all(startWire, prefixWire, second)))),
                    Constraints.exclude(join(mark(headMid), all(startWire, midWire, head, headAlt)))),
                    Constraints.single(second)), Constraints.distinct(first, third)),
                    connect(first, lift(second))),
                    either(chain(connect(startWire, third), attach(third, finalWire)),
                    merge(any(first, branch(second, join(branch(prefixWire, third), endWire)), endWire), finalWire))),
                    extend(join(first, endWire), finalWire))));
        }

        {
            // Rule 4 is rule 3 without headMid. It has one third scope part, a join in place of
            // within, no exclude step and no either choice.
            Relation[] scopeParts = new Relation[3];
            scopeParts[0] = join(leadMark, branch(leadLink, pair(baseMark, tailMark)));
            scopeParts[1] = pair(baseMark, secondMark);
            scopeParts[2] = pair(join(thirdLead, branch(thirdLink, pair(baseMark, thirdTail))), thirdMark);
            BoolExpr scope = Constraints.scoped(all(scopeParts), scopeMark);
            Relation[] heads = new Relation[4];
            heads[0] = lead;
            heads[1] = pair(root, join(first, endWire));
            heads[2] = pair(join(head, branch(headAlt, pair(root, branch(prefixWire, second)))),
                    join(third, endWire));
            heads[3] = repeat(branch(head, join(first, endWire)), -1L);
            BoolExpr headAll = all(heads);
            Relation loop = repeat(branch(head, join(first, endWire)), -1L);
            Relation[] bodyParts = new Relation[3];
            bodyParts[0] = pair(root, join(first, second));
            bodyParts[1] = join(all(head, leadAlt, join(first, endWire)),
                    all(startWire, headAlt, lead, any(first, all(prefixWire, second, join(third, endWire)), endWire),
                    pair(root, second)));
            bodyParts[2] = pair(join(head, branch(headAlt, pair(root, branch(prefixWire, second)))), third);
            rules[4] = rule(scope,
                    clause(join(headAll, branch(loop, Constraints.scoped(all(bodyParts), root))),
                    chain(chain(chain(chain(chain(chain(bind(group(head, headAlt,
                    lead, leadAlt), root), Constraints.check(join(gate, all(startWire, prefixWire, second)))),
                    Constraints.single(second)), Constraints.distinct(first, third)),
                    connect(first, lift(second))), chain(connect(startWire, third), attach(third, finalWire))),
                    extend(join(first, endWire), finalWire))));
        }

        {
            // Rule 5 uses altTail in the third scope part instead of thirdTail. Its body has two
            // scoped alternatives, one under lead and one under leadAlt, and no head/loop section.
            Relation[] scopeParts = new Relation[3];
            scopeParts[0] = join(leadMark, branch(leadLink, pair(baseMark, tailMark)));
            scopeParts[1] = pair(baseMark, secondMark);
            Relation[] thirdParts = new Relation[3];
            thirdParts[0] = thirdLead;
            thirdParts[1] = branch(thirdLink, pair(baseMark, altTail));
            thirdParts[2] = branch(tailLink, pair(baseMark, tailMark));
            scopeParts[2] = pair(any(thirdParts), thirdMark);
            BoolExpr scope = Constraints.scoped(all(scopeParts), scopeMark);
            BoolExpr rootFirst = pair(root, first);
            Relation[] headParts = new Relation[3];
            headParts[0] = head;
            headParts[1] = branch(headMid, pair(root, second));
            headParts[2] = branch(headAlt, pair(root, branch(prefixWire, second)));
            // first, second and third join the bound group here, next to the head and lead names.
            // The only other step is the gate check, so this rule has no single/distinct/attach
            // steps.
            rules[5] = rule(scope,
                    clause(join(branch(lead,
                    Constraints.scoped(branch(rootFirst, pair(any(headParts), third)), root)),
                    branch(leadAlt,
                    Constraints.scoped(branch(pair(root, join(first, second)),
                    pair(any(head, branch(headMid, pair(root, second)),
                    branch(headAlt, pair(root, branch(prefixWire, second)))), third)), root))),
                    chain(bind(group(head, headMid, headAlt, lead, leadAlt, first, second, third), root),
                    Constraints.check(join(gate, all(startWire, prefixWire, second))))));
        }

        {
            // Rule 6 is rule 5 without the headMid alternative or the any-of third scope part.
            Relation[] scopeParts = new Relation[3];
            scopeParts[0] = join(leadMark, branch(leadLink, pair(baseMark, tailMark)));
            scopeParts[1] = pair(baseMark, secondMark);
            scopeParts[2] = pair(join(thirdLead, branch(thirdLink, pair(baseMark, altTail))), thirdMark);
            rules[6] = rule(Constraints.scoped(all(scopeParts), scopeMark),
                    clause(join(branch(lead,
                    Constraints.scoped(branch(pair(root, first),
                    pair(join(head, branch(headAlt, pair(root, branch(prefixWire, second)))), third)), root)),
                    branch(leadAlt,
                    Constraints.scoped(branch(pair(root, join(first, second)),
                    pair(join(head, branch(headAlt, pair(root, branch(prefixWire, second)))), third)), root))),
                    chain(bind(group(head, headAlt, lead, leadAlt, first, second, third), root),
                    Constraints.check(join(gate, all(startWire, prefixWire, second))))));
        }

        {
            // Rules 7 to 10 replace the leadMark scope part with an optional repeated optLead
            // part. Their heads are built from extraLead and extraAlt instead of lead and leadAlt.
            Relation[] scopeParts = new Relation[3];
            scopeParts[0] = pair(baseMark, baseSecond);
            Relation[] thirdParts = new Relation[3];
            thirdParts[0] = altLead;
            thirdParts[1] = branch(thirdLink, pair(baseMark, altTail));
            thirdParts[2] = branch(tailLink, pair(baseMark, tailMark));
            scopeParts[1] = pair(any(thirdParts), thirdMark);
            scopeParts[2] = repeat(join(optLead, branch(optLink, pair(baseMark, tailMark))), -1L);
            BoolExpr scope = Constraints.scoped(all(scopeParts), scopeMark);
            // This is the same repeat expression as tailParts[2] at line 300.
            Relation extras = repeat(branch(extraLead, extraAlt), -1L);
            Relation[] bodyParts = new Relation[3];
            bodyParts[0] = pair(root, first);
            bodyParts[1] = join(branch(head, extraAlt), all(headAlt, extraLead, pair(root, second)));
            Relation[] headParts = new Relation[3];
            headParts[0] = head;
            headParts[1] = branch(headMid, pair(root, second));
            headParts[2] = branch(headAlt, pair(root, branch(prefixWire, second)));
            bodyParts[2] = pair(any(headParts), join(third, lift(endWire)));
            Value start = branch(extras, Constraints.scoped(all(bodyParts), root));
            // Four slots, all filled: startWire, the exclusion choice, the repeated extras and the
            // scoped inner body.
            Relation[] tailParts = new Relation[4];
            tailParts[0] = startWire;
            // This any-of expression is rebuilt verbatim inside the second exclude step below.
            // Both copies must change together.
            tailParts[1] = any(branch(headAlt, mark(extraLead)), all(startWire, headMid, extraLead, extraAlt),
                    branch(head, mark(extraAlt)));
            tailParts[2] = repeat(branch(extraLead, extraAlt), -1L);
            Relation[] innerParts = new Relation[3];
            innerParts[0] = pair(root, join(first, second));
            innerParts[1] = pair(any(head, branch(headMid, pair(root, second)),
                    branch(headAlt, pair(root, branch(prefixWire, second)))), join(third, lift(endWire)));
            innerParts[2] = repeat(join(extraLead, branch(extraAlt, pair(root, second))), -1L);
            tailParts[3] = Constraints.scoped(all(innerParts), root);
            // distinct here covers all three of first, second and third, where rules 0 to 4 check
            // only first and third. first is attached to finalWire, and second and third are
            // assigned to it.
            rules[7] = rule(scope,
                    clause(join(start, all(tailParts)),
                    chain(chain(chain(chain(chain(chain(chain(bind(group(head,
                    headMid, headAlt, extraLead, extraAlt), root), Constraints.check(join(gate, all(startWire, prefixWire, second)))),
                    Constraints.exclude(join(mark(headMid), all(startWire, midWire, head, headAlt)))),
                    Constraints.exclude(any(branch(headAlt, mark(extraLead)), all(startWire, headMid, extraLead, extraAlt),
                    branch(head, mark(extraAlt))))), Constraints.distinct(first, second, third)),
                    attach(first, finalWire)), assign(second, finalWire)),
                    assign(third, finalWire))));
        }

        {
            // Rule 8 is rule 7 without headMid. It has a single third scope part, and its
            // exclusion is a join of the headAlt and head marks instead of a three-way any.
            Relation[] scopeParts = new Relation[3];
            scopeParts[0] = pair(baseMark, baseSecond);
            scopeParts[1] = pair(join(thirdLead, branch(thirdLink, pair(baseMark, altTail))), thirdMark);
            scopeParts[2] = repeat(join(optLead, branch(optLink, pair(baseMark, tailMark))), -1L);
            BoolExpr scope = Constraints.scoped(all(scopeParts), scopeMark);
            Value start = branch(repeat(branch(extraLead, extraAlt), -1L),
                    Constraints.scoped(all(pair(root, first),
                    join(branch(head, extraAlt), all(headAlt, extraLead, pair(root, second))),
                    pair(join(head, branch(headAlt, pair(root, branch(prefixWire, second)))),
                    join(third, lift(endWire)))), root));
            Relation[] tailParts = new Relation[4];
            tailParts[0] = startWire;
            tailParts[1] = join(branch(headAlt, mark(extraLead)), branch(head, mark(extraAlt)));
            tailParts[2] = repeat(branch(extraLead, extraAlt), -1L);
            Relation[] innerParts = new Relation[3];
            innerParts[0] = pair(root, join(first, second));
            innerParts[1] = pair(join(head, branch(headAlt, pair(root, branch(prefixWire, second)))),
                    join(third, lift(endWire)));
            innerParts[2] = repeat(join(extraLead, branch(extraAlt, pair(root, second))), -1L);
            tailParts[3] = Constraints.scoped(all(innerParts), root);
            rules[8] = rule(scope,
                    clause(join(start, all(tailParts)),
                    chain(chain(chain(chain(chain(chain(bind(group(head, headAlt,
                    extraLead, extraAlt), root), Constraints.check(join(gate, all(startWire, prefixWire, second)))),
                    Constraints.exclude(join(branch(headAlt, mark(extraLead)), branch(head, mark(extraAlt))))),
                    Constraints.distinct(first, second, third)), attach(first, finalWire)), assign(second, finalWire)),
                    assign(third, finalWire))));
        }

        {
            // Rules 9 and 10 use closeMark for the third scope part. They end by assigning first
            // and second to finalWire and attaching third to startWire, which is the reverse of
            // rules 7 and 8.
            Relation[] scopeParts = new Relation[3];
            scopeParts[0] = pair(baseMark, secondMark);
            Relation[] thirdParts = new Relation[3];
            thirdParts[0] = altLead;
            thirdParts[1] = branch(thirdLink, pair(baseMark, altTail));
            thirdParts[2] = branch(tailLink, pair(baseMark, tailMark));
            BoolExpr thirdAny = any(thirdParts);
            scopeParts[1] = pair(thirdAny, closeMark);
            scopeParts[2] = repeat(join(optLead, branch(optLink, pair(baseMark, tailMark))), -1L);
            BoolExpr scope = Constraints.scoped(all(scopeParts), scopeMark);
            Relation extras = repeat(any(branch(headAlt, mark(extraLead)), all(startWire, headMid, extraLead, extraAlt),
                    branch(head, mark(extraAlt))), -1L);
            Relation[] bodyParts = new Relation[3];
            bodyParts[0] = pair(root, join(first, lift(second)));
            bodyParts[1] = join(branch(head, extraAlt), all(headAlt, extraLead, pair(root, second)));
            Relation[] headParts = new Relation[3];
            headParts[0] = head;
            headParts[1] = branch(headMid, pair(root, second));
            headParts[2] = branch(headAlt, pair(root, branch(prefixWire, second)));
            bodyParts[2] = pair(any(headParts), third);
            Value start = branch(extras, Constraints.scoped(all(bodyParts), root));
            // Five slots here, one more than rule 7, because extraLead and extraAlt are matched
            // singly before the repeat.
            Relation[] tailParts = new Relation[5];
            tailParts[0] = startWire;
            tailParts[1] = extraLead;
            tailParts[2] = extraAlt;
            tailParts[3] = repeat(any(branch(headAlt, mark(extraLead)), all(startWire, headMid, extraLead, extraAlt),
                    branch(head, mark(extraAlt))), -1L);
            Relation[] innerParts = new Relation[3];
            innerParts[0] = pair(root, join(first, lift(second)));
            innerParts[1] = pair(any(head, branch(headMid, pair(root, second)),
                    branch(headAlt, pair(root, branch(prefixWire, second)))), join(third, endWire));
            innerParts[2] = repeat(join(extraLead, branch(extraAlt, pair(root, second))), -1L);
            tailParts[4] = Constraints.scoped(all(innerParts), root);
            rules[9] = rule(scope,
                    clause(join(start, all(tailParts)),
                    chain(chain(chain(chain(chain(chain(chain(bind(group(head,
                    headMid, headAlt, extraLead, extraAlt), root), Constraints.check(join(gate, all(startWire, prefixWire, second)))),
                    Constraints.exclude(join(mark(headMid), all(startWire, midWire, head, headAlt)))),
                    Constraints.exclude(any(branch(headAlt, mark(extraLead)), all(startWire, headMid, extraLead, extraAlt),
                    branch(head, mark(extraAlt))))), Constraints.distinct(first, second, third)),
                    assign(first, finalWire)), assign(second, finalWire)),
                    attach(third, startWire))));
        }

        {
            // Rule 10 is rule 9 without headMid, following the same pattern as rule 8 against rule
            // 7.
            Relation[] scopeParts = new Relation[3];
            scopeParts[0] = pair(baseMark, secondMark);
            scopeParts[1] = pair(join(thirdLead, branch(thirdLink, pair(baseMark, altTail))), closeMark);
            scopeParts[2] = repeat(join(optLead, branch(optLink, pair(baseMark, tailMark))), -1L);
            BoolExpr scope = Constraints.scoped(all(scopeParts), scopeMark);
            // This join is the same as tailParts[3] and as the expression inside the exclude step
            // below. All three copies must match.
            Relation extras = repeat(join(branch(headAlt, mark(extraLead)),
                    branch(head, mark(extraAlt))), -1L);
            Relation[] bodyParts = new Relation[3];
            bodyParts[0] = pair(root, join(first, lift(second)));
            bodyParts[1] = join(branch(head, extraAlt), all(headAlt, extraLead, pair(root, second)));
            bodyParts[2] = pair(join(head, branch(headAlt, pair(root, branch(prefixWire, second)))), third);
            Value start = branch(extras, Constraints.scoped(all(bodyParts), root));
            Relation[] tailParts = new Relation[5];
            tailParts[0] = startWire;
            tailParts[1] = extraLead;
            tailParts[2] = extraAlt;
            tailParts[3] = repeat(join(branch(headAlt, mark(extraLead)), branch(head, mark(extraAlt))),
                    -1L);
            Relation[] innerParts = new Relation[3];
            innerParts[0] = pair(root, join(first, lift(second)));
            innerParts[1] = pair(join(head, branch(headAlt, pair(root, branch(prefixWire, second)))),
                    join(third, endWire));
            innerParts[2] = repeat(join(extraLead, branch(extraAlt, pair(root, second))), -1L);
            tailParts[4] = Constraints.scoped(all(innerParts), root);
            rules[10] = rule(scope,
                    clause(join(start, all(tailParts)),
                    chain(chain(chain(chain(chain(chain(bind(group(head, headAlt,
                    extraLead, extraAlt), root), Constraints.check(join(gate, all(startWire, prefixWire, second)))),
                    Constraints.exclude(join(branch(headAlt, mark(extraLead)), branch(head, mark(extraAlt))))),
                    Constraints.distinct(first, second, third)), assign(first, finalWire)), assign(second, finalWire)),
                    attach(third, startWire))));
        }

        {
            // Rules 11 and 12 give each scope part its own base: firstBase, tailBase, altBase and
            // optBase. They add a fourth element and route through key, link and root.
            Relation[] scopeParts = new Relation[3];
            scopeParts[0] = pair(firstBase, secondMark);
            Relation[] thirdParts = new Relation[3];
            thirdParts[0] = thirdLead;
            thirdParts[1] = branch(tailLink, pair(tailBase, tailMark));
            thirdParts[2] = branch(thirdLink, pair(altBase, altTail));
            scopeParts[1] = pair(any(thirdParts), closeMark);
            BoolExpr optPart = join(optLead, branch(optLink, pair(optBase, tailMark)));
            scopeParts[2] = pair(optPart, optMark);
            BoolExpr scope = Constraints.scoped(all(scopeParts), scopeMark);
            Relation[] linkParts = new Relation[3];
            linkParts[0] = pair(key, first);
            // The repeated step routes link through root to endWire and pairs link with first. It
            // sits between pair(key, first) and the relinked body.
            linkParts[1] = repeat(branch(route(link, root, endWire), pair(link, first)), -1L);
            Relation[] bodyParts = new Relation[3];
            bodyParts[0] = pair(root, first);
            BoolExpr extraPart = join(extraLead, branch(extraAlt, pair(root, second)));
            bodyParts[1] = pair(extraPart, fourth);
            Relation[] headParts = new Relation[3];
            headParts[0] = head;
            headParts[1] = branch(headMid, pair(root, second));
            headParts[2] = branch(headAlt, pair(root, branch(prefixWire, second)));
            bodyParts[2] = pair(any(headParts), third);
            // relink takes the root-scoped body together with root and link.
            linkParts[2] = Constraints.relink(Constraints.scoped(all(bodyParts), root), root, link);
            BoolExpr pattern = all(linkParts);
            // fourth is bound here with the rest of the body names. triple(key, link, root) then
            // ties the three routing names together before the marker check.
            BoolExpr checks = chain(chain(chain(bind(group(head, headMid, headAlt, extraLead, extraAlt, first, second, third, fourth),
                    root), Constraints.check(join(gate, all(startWire, prefixWire, second)))), Constraints.triple(key, link, root)),
                    Constraints.check(join(link, lift(marker))));
            // The final check on link uses peer, after the check against marker.
            rules[11] = rule(scope, clause(pattern, chain(checks, Constraints.check(join(link, lift(peer))))));
        }

        {
            // Rule 12 is rule 11 without headMid and without the marker check. Its third scope
            // part has a single choice.
            Relation[] scopeParts = new Relation[3];
            scopeParts[0] = pair(firstBase, secondMark);
            scopeParts[1] = pair(join(thirdLead, branch(thirdLink, pair(altBase, altTail))), closeMark);
            scopeParts[2] = pair(join(optLead, branch(optLink, pair(optBase, tailMark))), optMark);
            BoolExpr scope = Constraints.scoped(all(scopeParts), scopeMark);
            Relation[] linkParts = new Relation[3];
            linkParts[0] = pair(key, first);
            linkParts[1] = repeat(branch(route(link, root, endWire), pair(link, first)), -1L);
            linkParts[2] = Constraints.relink(Constraints.scoped(all(pair(root, first),
                    pair(join(extraLead, branch(extraAlt, pair(root, second))), fourth),
                    pair(join(head, branch(headAlt, pair(root, branch(prefixWire, second)))), third)), root), root,
                    link);
            rules[12] = rule(scope,
                    clause(all(linkParts),
                    chain(chain(chain(bind(group(head, headAlt, extraLead, extraAlt, first, second, third, fourth), root),
                    Constraints.check(join(gate, all(startWire, prefixWire, second)))), Constraints.triple(key, link, root)),
                    Constraints.check(join(link, lift(peer))))));
        }

        {
            // Rules 13 and 14 differ only in how key is treated. Rule 13 requires key absent, both
            // outright and at root. Rule 14 requires it present. peer must be present in both.
            Relation[] scopeParts = new Relation[3];
            scopeParts[0] = pair(firstBase, thirdMark);
            scopeParts[1] = pair(baseMark, secondMark);
            scopeParts[2] = pair(altBase, optMark);
            // The guard repeats the peer/key conditions in their At forms, in the same order as
            // the two steps before it.
            rules[13] = rule(Constraints.scoped(all(scopeParts), scopeMark),
                    clause(Constraints.scoped(all(pair(root, first), pair(Constraints.member(peer, root), fourth),
                    pair(Constraints.member(key, root), third)), root),
                    chain(chain(chain(bind(group(first, third, fourth), root), Constraints.present(peer, root)),
                    Constraints.absent(key, root)), guard(chain(Constraints.presentAt(peer, root), Constraints.absentAt(key, root))))));
        }

        {
            // The three scope pairs and their order are the same as rule 13's.
            BoolExpr scope = Constraints.scoped(all(pair(firstBase, thirdMark), pair(baseMark, secondMark), pair(altBase, optMark)),
                    scopeMark);
            Relation[] bodyParts = new Relation[3];
            bodyParts[0] = pair(root, first);
            bodyParts[1] = pair(Constraints.member(peer, root), fourth);
            bodyParts[2] = pair(Constraints.member(key, root), third);
            rules[14] = rule(scope,
                    clause(Constraints.scoped(all(bodyParts), root),
                    chain(chain(chain(bind(group(first, third, fourth), root), Constraints.present(peer, root)),
                    Constraints.present(key, root)), guard(chain(Constraints.presentAt(peer, root), Constraints.presentAt(key, root))))));
        }

        // table is null until this line runs. If any block above throws, class initialization
        // fails and table is never set.
        table = group(rules);
    }
}
