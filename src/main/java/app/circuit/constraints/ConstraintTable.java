/*
 * Builds one combined boolean expression out of seventeen rules when the class is initialised, and
 * publishes it in the static field combined. Each rule is made by rule(guard, when(condition,
 * effects)). The guard mixes the selector flags, the condition is an arithmetic expression over
 * the operands imported from ConstraintOps, and the effects are nested with chain. The rules are
 * written into a fixed-size array in index order and merged with all(rules) as the last step of
 * the static block.
 */
package app.circuit.constraints;

import static app.circuit.constraints.ConstraintOps.*;
import static app.expression.ExpressionFactory.*;

import app.numeric.BoolExpr;
import app.numeric.Product;
import app.numeric.Value;

/**
 * Has no instance members; its whole state is the static field below, which the static initialiser
 * fills.
 */
public class ConstraintTable 
{
    /**
     * Set by the last line of the static block below to all(rules); the field is public and not
     * final, so readers see whatever was last stored there.
     */
    public static BoolExpr combined;
    
    // Each rule pairs a selector guard with a condition and the chained effects that must hold.
    static
    {
        // Seventeen slots, indices 0 to 16, and each one is assigned below before all(rules) reads
        // the array. Adding a rule means growing this size and filling the new slot before that
        // last line.
        Value[] rules = new Value[17];

        // Rule 0 builds the selector guard in named steps. Each of leftFlag and rightFlag is
        // multiplied by branchFlag minus its own condition, the two products are added, activeFlag
        // is subtracted and the result is scaled by enabledFlag. Rules 1 to 8 and 12 to 14 rebuild
        // this same guard inline, so a change to the selector has to be repeated in each copy.
        Product leftTerm = mul(leftFlag, sub(branchFlag, leftCondition));
        BoolExpr branchMix = add(leftTerm, mul(rightFlag, sub(branchFlag, rightCondition)));
        BoolExpr activeMix = sub(branchMix, activeFlag);
        BoolExpr guard0 = scale(activeMix, enabledFlag);
        BoolExpr lowHigh = add(low, high);
        Product lowHighStep = mul(lowHigh, sub(step, target));
        BoolExpr condition0 = scale(sub(lowHighStep, state), step);
        // The frame lists low, high, target and state but leaves out position, the operand that
        // the single following effect tests against target.
        BoolExpr frame0 = frame(all(low, high, target, state), step);
        rules[0] = rule(guard0, when(condition0, chain(frame0, isZero(add(target, neg(position))))));

        // The condition is the product of (step - state·position) and (low + high·(step - (target
        // - position)) - state), scaled by step; rule 14 reuses both factors. The frame names
        // position instead of state, and next(state) is chained in directly rather than wrapped in
        // hold, as rules 2 to 8 and 14 do.
        rules[1] = rule(scale(sub(add(mul(leftFlag, sub(branchFlag, leftCondition)),
                mul(rightFlag, sub(branchFlag, rightCondition))), activeFlag), enabledFlag),
                when(scale(mul(sub(step, mul(state, position)),
                sub(add(low, mul(high, sub(step, add(target, neg(position))))), state)), step),
                chain(chain(frame(all(low, high, target, position), step), next(state)),
                isNonNegative(add(target, neg(position))))));

        BoolExpr guard2 = scale(sub(add(mul(leftFlag, sub(branchFlag, leftCondition)),
                mul(rightFlag, sub(branchFlag, rightCondition))), activeFlag), enabledFlag);
        // low·(step - position) + high·(step - target). The same sum is written inline again in
        // rules 3 to 8 and 12 to 15, sometimes minus state alone and sometimes minus state +
        // carryWire.
        BoolExpr stepMix = add(mul(low, sub(step, position)), mul(high, sub(step, target)));
        // The condition multiplies stepMix - (state + carryWire) by the -1 shift of a four-part
        // sumOf; rule 7 builds this exact product as product7. The effects frame all five operands
        // and hold next(state), then apply isPositive to target - position and isZero to a select
        // over state·position, -target, position and carryWire.
        rules[2] = rule(guard2,
                when(mul(sub(stepMix, add(state, carryWire)),
                shift(sumOf(high, add(target, neg(position)), add(state, carryWire),
                sub(step, add(target, neg(carryWire)))), -1L)),
                chain(chain(chain(frame(all(low, high, target, state, position), step),
                hold(next(state))), isPositive(add(target, neg(position)))),
                isZero(select(mul(state, position), neg(target), position, carryWire)))));

        BoolExpr guard3 = scale(sub(add(mul(leftFlag, sub(branchFlag, leftCondition)),
                mul(rightFlag, sub(branchFlag, rightCondition))), activeFlag), enabledFlag);
        // product3 and terms3 are rebuilt term for term as product12 and terms12, and the guards
        // match too. Rules 3 and 12 therefore share guard and condition and differ in their
        // effects.
        Product product3 = mul(sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), add(state, carryWire)),
                shift(sumOf(high, add(mul(target, state), carryWire),
                sub(step, add(target, neg(carryWire)))), -1L));
        // Slots 0 to 4 are all set before sumOf(terms3) reads the array on the condition3 line.
        Value[] terms3 = new Value[5];
        terms3[0] = resultWire;
        terms3[1] = low;
        terms3[2] = select(mul(state, position), neg(target), position, carryWire);
        terms3[3] = shift(mul(high, add(mul(target, state), carryWire)), -1L);
        terms3[4] = scale(mul(sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), state),
                shift(sub(step, add(target, neg(position))), -1L)), step);
        BoolExpr condition3 = add(product3, sumOf(terms3));
        // Four effects are nested left-first here. The next line adds equal(state, outputWire) as
        // a fifth, and the rule appends allZero(zeroTerms3) as a sixth.
        BoolExpr actions3 = chain(chain(chain(frame(all(low, high, target, position), step),
                hold(next(state))), isNonNegative(add(target, neg(position)))), inRange(state));
        BoolExpr actionsWithOutput3 = chain(actions3, equal(state, outputWire));
        // A one-element array, so allZero receives a single product: the select over
        // state·position, -target, position and carryWire times the -1 shift of target - position.
        Value[] zeroTerms3 = new Value[1];
        zeroTerms3[0] = mul(select(mul(state, position), neg(target), position, carryWire),
                shift(add(target, neg(position)), -1L));
        rules[3] = rule(guard3, when(condition3, chain(actionsWithOutput3, allZero(zeroTerms3))));

        BoolExpr guard4 = scale(sub(add(mul(leftFlag, sub(branchFlag, leftCondition)),
                mul(rightFlag, sub(branchFlag, rightCondition))), activeFlag), enabledFlag);
        // Mirrors product3 with low replacing high, state·position replacing target·state and
        // position replacing target inside the shifted sum. Rule 13 rebuilds it unchanged as
        // product13, with the same guard and terms.
        Product product4 = mul(sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), add(state, carryWire)),
                shift(sumOf(low, add(mul(state, position), carryWire),
                sub(step, add(position, neg(carryWire)))), -1L));
        Value[] terms4 = new Value[5];
        terms4[0] = resultWire;
        terms4[1] = high;
        terms4[2] = select(mul(target, state), target, neg(position), carryWire);
        terms4[3] = shift(mul(low, add(mul(state, position), carryWire)), -1L);
        terms4[4] = scale(mul(sub(step, add(target, neg(position))),
                sub(add(mul(low, sub(step, position)), mul(high, sub(step, target))),
                state)), step);
        // Seven effects nested by six chain calls. The first five match rule 3's
        // actionsWithOutput3; they are followed by isPositive on state·position + carryWire and
        // isNegative on the same select that terms4[2] holds.
        rules[4] = rule(guard4,
                when(add(product4, sumOf(terms4)),
                chain(chain(chain(chain(chain(chain(frame(all(low, high,
                target, position), step), hold(next(state))), isNonNegative(add(target, neg(position)))), inRange(state)),
                equal(state, outputWire)), isPositive(add(mul(state, position), carryWire))),
                isNegative(select(mul(target, state), target, neg(position), carryWire)))));

        BoolExpr guard5 = scale(sub(add(mul(leftFlag, sub(branchFlag, leftCondition)),
                mul(rightFlag, sub(branchFlag, rightCondition))), activeFlag), enabledFlag);
        // Rule 5's condition is a plain sum rather than a product: sumOf(offsets5) plus
        // sumOf(terms5), nine operands across the two arrays. The shift of state·position +
        // carryWire appears in both arrays.
        Value[] offsets5 = new Value[3];
        offsets5[0] = step;
        offsets5[1] = sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), state);
        offsets5[2] = shift(add(mul(state, position), carryWire), -1L);
        BoolExpr offsetSum5 = sumOf(offsets5);
        Value[] terms5 = new Value[6];
        terms5[0] = resultWire;
        terms5[1] = high;
        terms5[2] = add(target, neg(position));
        terms5[3] = state;
        terms5[4] = shift(add(mul(state, position), carryWire), -1L);
        terms5[5] = scale(mul(sub(step, target),
                sub(add(mul(low, sub(step, position)), mul(high, sub(step, target))),
                add(state, neg(carryWire)))), step);
        // The frame keeps only low and high. Target, state and position go through inRange, then
        // bind(position, target); state is tied to outputWire by equal, and state·position +
        // carryWire is bound to outputWire as well.
        rules[5] = rule(guard5,
                when(add(offsetSum5, sumOf(terms5)),
                chain(chain(chain(chain(chain(frame(all(low, high), step),
                hold(next(state))), inRange(target, state, position)), bind(position, target)), equal(state, outputWire)),
                bind(add(mul(state, position), carryWire), outputWire))));

        BoolExpr guard6 = scale(sub(add(mul(leftFlag, sub(branchFlag, leftCondition)),
                mul(rightFlag, sub(branchFlag, rightCondition))), activeFlag), enabledFlag);
        // Same layout as rule 5 with target·state in place of state·position. terms6 starts from
        // low and has no resultWire entry, unlike terms5, which starts with resultWire and high.
        Value[] offsets6 = new Value[3];
        offsets6[0] = step;
        offsets6[1] = sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), state);
        offsets6[2] = shift(add(mul(target, state), carryWire), -1L);
        BoolExpr offsetSum6 = sumOf(offsets6);
        Value[] terms6 = new Value[5];
        terms6[0] = low;
        terms6[1] = add(target, neg(position));
        terms6[2] = state;
        terms6[3] = shift(add(mul(target, state), carryWire), -1L);
        terms6[4] = scale(mul(sub(step, position),
                sub(add(mul(low, sub(step, position)), mul(high, sub(step, target))),
                add(state, neg(carryWire)))), step);
        rules[6] = rule(guard6,
                when(add(offsetSum6, sumOf(terms6)),
                chain(chain(chain(chain(chain(frame(all(low, high, target, position),
                step), hold(next(state))), isNonNegative(add(target, neg(position)))), inRange(state)),
                equal(state, outputWire)), isPositive(add(mul(target, state), carryWire)))));

        BoolExpr guard7 = scale(sub(add(mul(leftFlag, sub(branchFlag, leftCondition)),
                mul(rightFlag, sub(branchFlag, rightCondition))), activeFlag), enabledFlag);
        Product product7 = mul(sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), add(state, carryWire)),
                shift(sumOf(high, add(target, neg(position)), add(state, carryWire),
                sub(step, add(target, neg(carryWire)))), -1L));
        // Four entries; the shifted three-part sum in slot 2 repeats the first three operands of
        // product7's four-part sumOf.
        Value[] terms7 = new Value[4];
        terms7[0] = resultWire;
        terms7[1] = select(mul(state, position), neg(target), position, carryWire);
        terms7[2] = shift(sumOf(high, add(target, neg(position)), add(state, carryWire)), -1L);
        terms7[3] = scale(mul(sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), add(state, carryWire)), shift(sub(step, target), -1L)),
                step);
        // bind(state, resultWire) takes its arguments in the opposite order from the inner
        // bind(resultWire, state) in rules 12 and 13. The closing equal compares state·position +
        // carryWire with target - position.
        rules[7] = rule(guard7,
                when(add(product7, sumOf(terms7)),
                chain(chain(chain(chain(chain(frame(all(low, high), step),
                hold(next(state))), inRange(target, state, position)), bind(position, target)), bind(state, resultWire)),
                equal(add(mul(state, position), carryWire), add(target, neg(position))))));

        BoolExpr guard8 = scale(sub(add(mul(leftFlag, sub(branchFlag, leftCondition)),
                mul(rightFlag, sub(branchFlag, rightCondition))), activeFlag), enabledFlag);
        // head8 is filled in two passes: slots 0 and 1 here, slot 2 once tail8 exists.
        // sumOf(head8) has to stay after the head8[2] assignment, or it would read a null slot.
        Value[] head8 = new Value[3];
        head8[0] = resultWire;
        head8[1] = sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), add(state, carryWire));
        Value[] tail8 = new Value[4];
        tail8[0] = low;
        tail8[1] = add(target, neg(position));
        tail8[2] = add(state, carryWire);
        tail8[3] = sub(step, add(position, neg(carryWire)));
        head8[2] = shift(sumOf(tail8), -1L);
        BoolExpr headSum8 = sumOf(head8);
        Value[] terms8 = new Value[3];
        terms8[0] = select(mul(target, state), target, neg(position), carryWire);
        terms8[1] = shift(sumOf(low, add(target, neg(position)), add(state, carryWire)), -1L);
        terms8[2] = scale(mul(sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), add(state, carryWire)), shift(sub(step, position), -1L)),
                step);
        rules[8] = rule(guard8,
                when(add(headSum8, sumOf(terms8)),
                chain(chain(chain(chain(frame(all(low, high, target, position), step),
                hold(next(state))), isNonNegative(add(target, neg(position)))), inRange(state)),
                bind(state, resultWire))));

        // Rules 9 to 11 compare their mix with phase instead of activeFlag. Here branchFlag
        // multiplies leftFlag directly and enters rightFlag's term through complement, with no
        // condition subtracted.
        BoolExpr branchMix9 = add(mul(leftFlag, branchFlag), mul(rightFlag, complement(branchFlag)));
        BoolExpr guard9 = scale(sub(branchMix9, phase), enabledFlag);
        Value[] terms9 = new Value[3];
        terms9[0] = resultWire;
        // sumOf(resultWire, low, shift(high, -2L)) is used twice in this rule: inverted inside
        // this term and tested by isBoolean in the effects.
        terms9[1] = shift(mul(high, invert(sumOf(resultWire, low, shift(high, -2L)))), -1L);
        Value[] carryTerms9 = new Value[4];
        carryTerms9[0] = inputWire;
        carryTerms9[1] = low;
        carryTerms9[2] = step;
        carryTerms9[3] = shift(high, -1L);
        // carryWire plus the sum of inputWire, low, step and high shifted by -1 is passed whole to
        // bounded.
        terms9[2] = bounded(add(carryWire, sumOf(carryTerms9)));
        rules[9] = rule(guard9,
                when(sumOf(terms9),
                chain(frame(all(low, high), step), isBoolean(sumOf(resultWire, low, shift(high, -2L))))));

        // Keeps the complement(branchFlag) term for rightFlag but restores the leftCondition
        // difference for leftFlag.
        BoolExpr guard10 = scale(sub(add(mul(rightFlag, complement(branchFlag)),
                mul(leftFlag, sub(branchFlag, leftCondition))), phase), enabledFlag);
        Value[] terms10 = new Value[3];
        terms10[0] = inputWire;
        // Shifts inputWire - target, the negation of the difference that the effect below requires
        // to be positive.
        terms10[1] = shift(add(inputWire, neg(target)), -1L);
        // substitute receives a step-scaled shift as its first argument, then step, then step
        // times (low·complement(step) + high·(step - target) - phase).
        terms10[2] = substitute(scale(shift(add(carryWire, sumOf(resultWire, low, complement(step))), -1L), step), step,
                mul(step,
                sub(add(mul(low, complement(step)), mul(high, sub(step, target))),
                phase)));
        rules[10] = rule(guard10,
                when(sumOf(terms10),
                chain(frame(all(low, high, target), step), isPositive(add(target, neg(inputWire))))));

        // The only rule that uses extraCondition; branchFlag multiplies rightFlag with no
        // condition subtracted.
        BoolExpr guard11 = scale(sub(add(mul(rightFlag, branchFlag),
                mul(leftFlag, sub(branchFlag, extraCondition))), phase), enabledFlag);
        Value[] terms11 = new Value[4];
        // invert(step) and the invert of low + high·(step - (target - carryWire)) appear here as
        // separate terms and again, multiplied together, inside the shifted and step-scaled last
        // term.
        terms11[0] = invert(step);
        terms11[1] = invert(add(low, mul(high, sub(step, add(target, neg(carryWire))))));
        terms11[2] = sub(add(mul(low, step), mul(high, sub(step, target))), phase);
        terms11[3] = scale(shift(mul(invert(step),
                invert(add(low, mul(high, sub(step, add(target, neg(carryWire))))))),
                -1L), step);
        // either joins two isZero tests on target, one against upperWire and one against
        // lowerWire.
        rules[11] = rule(guard11,
                when(sumOf(terms11),
                chain(frame(all(low, high, target), step),
                either(isZero(add(target, neg(upperWire))),
                isZero(add(target, neg(lowerWire)))))));

        BoolExpr guard12 = scale(sub(add(mul(leftFlag, sub(branchFlag, leftCondition)),
                mul(rightFlag, sub(branchFlag, rightCondition))), activeFlag), enabledFlag);
        Product product12 = mul(sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), add(state, carryWire)),
                shift(sumOf(high, add(mul(target, state), carryWire),
                sub(step, add(target, neg(carryWire)))), -1L));
        Value[] terms12 = new Value[5];
        terms12[0] = resultWire;
        terms12[1] = low;
        terms12[2] = select(mul(state, position), neg(target), position, carryWire);
        terms12[3] = shift(mul(high, add(mul(target, state), carryWire)), -1L);
        terms12[4] = scale(mul(sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), state),
                shift(sub(step, add(target, neg(position))), -1L)), step);
        // Unlike rule 3 there is no hold(next(state)). State goes through inRange with target and
        // position, and the last equal matches the one in rule 7.
        rules[12] = rule(guard12,
                when(add(product12, sumOf(terms12)),
                chain(chain(chain(chain(frame(all(low, high), step),
                inRange(target, state, position)), bind(position, target)), bind(bind(resultWire, state), outputWire)),
                equal(add(mul(state, position), carryWire), add(target, neg(position))))));

        BoolExpr guard13 = scale(sub(add(mul(leftFlag, sub(branchFlag, leftCondition)),
                mul(rightFlag, sub(branchFlag, rightCondition))), activeFlag), enabledFlag);
        Product product13 = mul(sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), add(state, carryWire)),
                shift(sumOf(low, add(mul(state, position), carryWire),
                sub(step, add(position, neg(carryWire)))), -1L));
        Value[] terms13 = new Value[5];
        terms13[0] = resultWire;
        terms13[1] = high;
        terms13[2] = select(mul(target, state), target, neg(position), carryWire);
        terms13[3] = shift(mul(low, add(mul(state, position), carryWire)), -1L);
        terms13[4] = scale(mul(sub(step, add(target, neg(position))),
                sub(add(mul(low, sub(step, position)), mul(high, sub(step, target))),
                state)), step);
        // Shares rule 4's condition. Its effects follow rule 12's pattern, ending with
        // state·position + carryWire bound to outputWire as in rule 5.
        rules[13] = rule(guard13,
                when(add(product13, sumOf(terms13)),
                chain(chain(chain(chain(frame(all(low, high), step),
                inRange(target, state, position)), bind(position, target)), bind(bind(resultWire, state), outputWire)),
                bind(add(mul(state, position), carryWire), outputWire))));

        BoolExpr guard14 = scale(sub(add(mul(leftFlag, sub(branchFlag, leftCondition)),
                mul(rightFlag, sub(branchFlag, rightCondition))), activeFlag), enabledFlag);
        Value[] terms14 = new Value[3];
        terms14[0] = sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), state);
        // Slots 1 and 2 hold the same product, once shifted by -1 and once scaled by step.
        terms14[1] = shift(mul(sub(step, mul(state, position)),
                sub(add(low, mul(high, sub(step, add(target, neg(position))))),
                state)), -1L);
        terms14[2] = scale(mul(sub(step, mul(state, position)),
                sub(add(low, mul(high, sub(step, add(target, neg(position))))),
                state)), step);
        // The first three effects match rule 2's. The fourth applies isNonNegative to target -
        // position, where rule 2 applies isZero to the select.
        rules[14] = rule(guard14,
                when(sumOf(terms14),
                chain(chain(chain(frame(all(low, high, target, state, position), step),
                hold(next(state))), isPositive(add(target, neg(position)))),
                isNonNegative(add(target, neg(position))))));

        // Rule 15 is selected by alternateFlag and alternateCondition rather than branchFlag. Its
        // effects tie index to limit and require index to be below step, and also step minus index
        // to be positive.
        BoolExpr guard15 = scale(sub(add(mul(rightFlag, sub(alternateFlag, rightCondition)),
                mul(leftFlag, sub(alternateCondition, leftCondition))), activeFlag), enabledFlag);
        // choose(index, step, carryWire) is shifted by -1 and multiplied with substitute.
        // substitute is applied to the step-scaled stepMix - state, with step and index as its
        // last two arguments.
        rules[15] = rule(guard15,
                when(mul(shift(choose(index, step, carryWire), -1L),
                substitute(scale(sub(add(mul(low, sub(step, position)),
                mul(high, sub(step, target))), state), step), step, index)),
                chain(chain(chain(frame(all(low, high, target, state, position), step),
                isZero(add(index, neg(limit)))), lessThan(index, step)),
                isPositive(add(step, neg(index))))));

        // The guard has no left/right mix: alternateFlag minus activeFlag, scaled by enabledFlag.
        // The condition compares lookup(index, step) with state, and the effects frame state
        // alone, then pair readAt with a held writeAt at the same index and step.
        rules[16] = rule(scale(sub(alternateFlag, activeFlag), enabledFlag),
                when(scale(sub(lookup(index, step), state), step),
                chain(chain(frame(state, step), readAt(index, step)), hold(writeAt(index, step)))));

        // all receives the whole array, so all seventeen slots must be assigned before this line.
        combined = all(rules);
    }
}
