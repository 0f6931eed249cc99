/*
 * Builds one fixed boolean constraint expression for a circuit by passing thirteen
 * when(guard(...), then(...)) rules to window, composing terms from ConstraintFunctions and
 * ExpressionFactory. The tree is built once, when the class initializes, and callers reach it only
 * through the static field. Each rule's cost part adds scale(window(...), one) to further terms
 * such as absolute, magnitude, signBit, scaleBy(two, load) or wrap(tail, load). The rules come in
 * families that share a guard shape; within a family, variants differ only in not versus negate,
 * previous(head) and previous(width) versus head with width or complement(width), and clk versus
 * altClk.
 */
package app.circuit.constraints;

import static app.circuit.constraints.ConstraintFunctions.*;
import static app.expression.ExpressionFactory.*;

import app.numeric.BoolExpr;

/**
 * Only the static field constraints is declared, and it is public and not final, so other code can
 * read or replace the whole rule set. The families run in order: rules one to three relate through
 * or; rules four to six use allOf with delay and offset terms and wrap signBit(tail) in divide;
 * rules seven and eight guard on or(mask, offset(..., -2L)); rules nine, ten, twelve and thirteen
 * guard on implies(mask, halt) and have the longest cost chains; rule eleven alone implies accept
 * and costs only scale(window(...), one). Within a family the relation and cost shapes match term
 * for term, so editing one variant usually means checking its siblings.
 */
public class ConstraintSet {
  // Each rule pairs a guarded condition with its then-part: the required relation and its cost expression.
  public static BoolExpr constraints = window(
    when(
      guard(
        or(
          implies(and(start, or(sel, not(and(lo, or(hi, mask))))), ready),
          implies(and(stop, or(go, mask)), halt)),
        valid),
      then(
        or(
          implies(or(clk, head), tail),
          guard(
            or(
              implies(and(p, or(q, one)), two),
              implies(
                negate(coalesce(
                  allOf(reset, unit, head, offset(or(enable, width), -1L)),
                  or(zero, s1),
                  allOf(s2, zero, one))),
                or(clk, tail))),
            one)),
        plus(
          plus(
            scale(window(head, width, s1, s2, p, q, two), one),
            absolute(and(previous(head), previous(width)))),
          signBit(tail)))),
    when(
      guard(
        or(
          implies(and(start, or(sel, negate(and(lo, or(hi, mask))))), ready),
          implies(and(stop, or(go, mask)), halt)),
        valid),
      then(
        or(
          implies(or(clk, head), tail),
          guard(
            or(
              implies(and(p, or(q, one)), two),
              implies(negate(and(or(zero, s1), allOf(s2, zero, one))), or(clk, tail))),
            one)),
        plus(
          plus(
            scale(window(head, width, s1, s2, p, q, two), one),
            absolute(and(head, complement(width)))),
          signBit(tail)))),
    when(
      guard(
        or(
          implies(and(start, or(sel, negate(and(lo, or(hi, mask))))), ready),
          implies(and(stop, or(go, mask)), halt)),
        valid),
      then(
        or(
          implies(or(altClk, head), tail),
          guard(
            or(
              implies(and(p, or(q, one)), two),
              implies(not(and(or(zero, s1), allOf(s2, zero, one))), or(clk, tail))),
            one)),
        plus(
          plus(
            scale(window(head, width, s1, s2, p, q, two), one),
            absolute(and(head, width))),
          signBit(tail)))),
    when(
      guard(
        or(
          implies(and(start, or(sel, not(and(lo, or(hi, mask))))), ready),
          implies(and(stop, or(go, mask)), halt)),
        valid),
      then(
        allOf(
          implies(or(clk, head), and(tail, complement(zero))),
          delay(and(head, or(width, not(and(s1, or(s2, one)))))),
          offset(
            negate(coalesce(
              allOf(reset, unit, head, offset(or(enable, width), -1L)),
              or(zero, s1),
              allOf(s2, zero, one))),
            -1L),
          guard(
            or(
              implies(and(p, or(q, one)), two),
              implies(
                negate(coalesce(
                  allOf(reset, unit, head, offset(or(enable, width), -1L)),
                  or(zero, s1),
                  allOf(s2, zero, one))),
                or(clk, tail))),
            one)),
        plus(
          plus(
            scale(window(head, width, s1, s2, p, q, two), one),
            absolute(and(previous(head), previous(width)))),
          divide(signBit(tail))))),
    when(
      guard(
        or(
          implies(and(start, or(sel, negate(and(lo, or(hi, mask))))), ready),
          implies(and(stop, or(go, mask)), halt)),
        valid),
      then(
        allOf(
          implies(or(clk, head), and(tail, complement(zero))),
          delay(and(head, or(width, negate(and(s1, or(s2, one)))))),
          offset(negate(and(or(zero, s1), allOf(s2, zero, one))), -1L),
          guard(
            or(
              implies(and(p, or(q, one)), two),
              implies(negate(and(or(zero, s1), allOf(s2, zero, one))), or(clk, tail))),
            one)),
        plus(
          plus(
            scale(window(head, width, s1, s2, p, q, two), one),
            absolute(and(head, complement(width)))),
          divide(signBit(tail))))),
    when(
      guard(
        or(
          implies(and(start, or(sel, negate(and(lo, or(hi, mask))))), ready),
          implies(and(stop, or(go, mask)), halt)),
        valid),
      then(
        allOf(
          implies(or(altClk, head), and(tail, complement(zero))),
          delay(and(head, or(width, negate(and(s1, or(s2, one)))))),
          offset(not(and(or(zero, s1), allOf(s2, zero, one))), -1L),
          guard(
            or(
              implies(and(p, or(q, one)), two),
              implies(not(and(or(zero, s1), allOf(s2, zero, one))), or(clk, tail))),
            one)),
        plus(
          plus(
            scale(window(head, width, s1, s2, p, q, two), one),
            absolute(and(head, width))),
          divide(signBit(tail))))),
    when(
      guard(
        or(mask, offset(and(start, or(sel, not(and(lo, or(hi, mask))))), -2L)),
        valid),
      then(
        and(
          allOf(
            head,
            offset(and(previous(head), previous(width)), -1L),
            guard(
              or(one, offset(and(head, or(width, not(and(s1, or(s2, one))))), -1L)),
              one)),
          allOf(
            width,
            offset(and(previous(head), previous(width)), -1L),
            guard(
              allOf(
                one,
                and(width, allOf(reset, head, not(and(s1, or(s2, one))))),
                offset(and(head, or(width, not(and(s1, or(s2, one))))), -2L)),
              one))),
        plus(
          scale(window(head, width, s1, s2), one),
          magnitude(and(previous(head), previous(width)))))),
    when(
      guard(
        or(mask, offset(and(start, or(sel, negate(and(lo, or(hi, mask))))), -2L)),
        valid),
      then(
        and(
          allOf(
            head,
            offset(and(previous(head), complement(previous(width))), -1L),
            guard(
              or(one, offset(and(head, or(width, negate(and(s1, or(s2, one))))), -1L)),
              one)),
          allOf(
            reset,
            width,
            offset(and(previous(head), complement(previous(width))), -1L),
            guard(
              allOf(
                one,
                and(width, or(head, negate(and(s1, or(s2, one))))),
                offset(and(head, or(width, negate(and(s1, or(s2, one))))), -2L)),
              one))),
        plus(
          scale(window(head, width, s1, s2), one),
          magnitude(and(previous(head), complement(previous(width))))))),
    when(
      guard(
        or(
          implies(mask, halt),
          implies(and(start, or(sel, not(and(lo, or(hi, mask))))), ready)),
        valid),
      then(
        or(
          offset(implies(clk, tail), -1L),
          guard(
            allOf(
              implies(one, two),
              implies(
                coalesce(
                  complement(width),
                  allOf(clk, head, implies(tagTerm, and(s1, or(s2, one)))),
                  or(width, implies(tagTerm, or(clk, and(s1, or(s2, one)))))),
                tail),
              offset(implies(tagTerm, or(tail, and(s1, or(s2, one)))), -1L)),
            one)),
        plus(
          plus(
            plus(
              plus(
                plus(
                  scale(window(head, width, s1, s2), one),
                  magnitude(and(previous(head), previous(width)))),
                precision(two)),
              scaleBy(two, load)),
            signBit(tail)),
          wrap(tail, load)))),
    when(
      guard(
        or(
          implies(mask, halt),
          implies(and(start, or(sel, negate(and(lo, or(hi, mask))))), ready)),
        valid),
      then(
        or(
          offset(implies(clk, tail), -1L),
          guard(
            allOf(
              implies(one, two),
              implies(
                coalesce(
                  width,
                  allOf(clk, head, implies(tagTerm, and(s1, or(s2, one)))),
                  or(width, implies(tagTerm, or(clk, and(s1, or(s2, one)))))),
                tail),
              offset(implies(tagTerm, or(tail, and(s1, or(s2, one)))), -1L)),
            one)),
        plus(
          plus(
            plus(
              plus(
                plus(
                  scale(window(head, width, s1, s2), one),
                  magnitude(and(previous(head), complement(previous(width))))),
                precision(two)),
              scaleBy(two, load)),
            signBit(tail)),
          wrap(tail, load)))),
    when(
      guard(
        or(
          implies(
            and(start, allOf(sel, negate(and(lo, or(hi, mask))), not(and(lo, or(hi, mask))))),
            accept),
          implies(and(stop, or(go, mask)), halt)),
        valid),
      then(
        guard(
          or(
            implies(and(p, or(q, one)), two),
            implies(and(head, allOf(width, zero, not(and(or(clk, s1), allOf(clk, s2, one))))), tail)),
          one),
        scale(window(head, width, s1, s2, p, q, two, tail), one))),
    when(
      guard(
        or(
          implies(mask, halt),
          implies(and(start, or(sel, previous(not(and(lo, or(hi, mask)))))), ready)),
        valid),
      then(
        or(
          offset(implies(clk, tail), -1L),
          guard(
            or(
              implies(one, two),
              implies(
                coalesce(
                  or(clk, head),
                  complement(width),
                  or(width, negate(and(or(clk, s1), allOf(clk, s2, one))))),
                tail)),
            one)),
        plus(
          plus(
            plus(
              plus(
                plus(
                  scale(window(head, width, s1, s2), one),
                  magnitude(and(head, complement(width)))),
                maxOf(two, tail)),
              scaleBy(two, load)),
            wrap(tail, load)),
          select(equal(tail, reset), plus(equal(two, hold), equal(tail, altClk)))))),
    when(
      guard(
        or(
          implies(mask, halt),
          implies(and(start, or(sel, previous(negate(and(lo, or(hi, mask)))))), ready)),
        valid),
      then(
        or(
          offset(implies(clk, tail), -1L),
          guard(
            or(
              implies(one, two),
              implies(
                coalesce(
                  or(clk, head),
                  width,
                  or(width, negate(and(or(clk, s1), allOf(clk, s2, one))))),
                tail)),
            one)),
        plus(
          plus(
            plus(
              plus(
                plus(
                  scale(window(head, width, s1, s2), one),
                  magnitude(and(head, width))),
                maxOf(two, tail)),
              scaleBy(two, load)),
            wrap(tail, load)),
          select(equal(tail, reset), plus(equal(two, hold), equal(tail, altClk))))))
  );
}
