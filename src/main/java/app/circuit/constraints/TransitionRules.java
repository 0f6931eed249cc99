/*
 * Builds one constant expression, a set of nineteen guarded rules, exactly once when the class is
 * initialized, and exposes it through a single static field. Each rule is made with
 * ExpressionFactory.rule from a guard and an effect. Every guard is a ConstraintOps.exists over
 * one or more conditions, bound to guardScope. Every effect ends in a frame over a set of terms
 * and cell, sometimes joined with forbid, require, clear, reset, release, assign, fresh or
 * optional steps. No method runs per call: all construction happens in the static initializer, so
 * code reading the field sees only the finished value.
 */
package app.circuit.constraints;

import app.formula.ExpressionFactory;
import app.numeric.BoolExpr;
import app.numeric.Value;

/**
 * The "Rule N" labels count the arguments of the outer set call from zero, so inserting or
 * removing a rule shifts every later label. Rules 1 and 2 have identical guards. Rules 7 and 8 do
 * too, and rule 6 matches them except that it compares against guardLinkFlag instead of
 * guardLinkState. Rules 11 and 12, and rules 13 and 14, differ only in using next versus prev,
 * once in the guard and once in the effect. Rules 15/16 and 17/18 also swap next for prev, but
 * further differ in their carry lookups and forbid terms, so they cannot be derived from one
 * another mechanically.
 */
public class TransitionRules {
  // All transition rules; each entry pairs a guard with its effect.
  public static BoolExpr rules;

  static {
    // The JVM runs this initializer before any access to rules, so the field is never observed
    // unset through normal class use. Rules 0 to 10 all guard on guardLink applied to
    // guardLinkSource and next(pair(guardLinkOffset, guardCell)). Rules 11 to 18 instead step next
    // or prev from guardOffset applied to guardMarkedEdge and guardCell. The term list handed to
    // each frame differs from rule to rule, so copying a frame between rules changes which terms
    // it covers. The offset calls take literal longs, -1L almost everywhere, with -2L used only in
    // the carryEdge lookups of rules 15 to 18.
    rules = ExpressionFactory.set(
        // Rule 0
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.list(
                    ExpressionFactory.eq(ExpressionFactory.guardCell, ExpressionFactory.guardCellState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.pair(ExpressionFactory.guardLinkOffset,
                                        ExpressionFactory.guardCell)))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardPrimaryEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardPrimaryEnd,
                                ExpressionFactory.neg(ExpressionFactory.guardCell))),
                        ExpressionFactory.guardEdgeFlag)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.list(
                    ExpressionFactory.eq(ExpressionFactory.primaryEdge,
                        ExpressionFactory.apply(ExpressionFactory.edgeState, ExpressionFactory.defaultValue)),
                    ExpressionFactory.defined(
                        ExpressionFactory.apply(ExpressionFactory.mainWire,
                            ExpressionFactory.pair(ExpressionFactory.neg(ExpressionFactory.linkOffset),
                                ExpressionFactory.neg(ExpressionFactory.cell)))),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.primaryEdge,
                            ExpressionFactory.pair(ExpressionFactory.primaryEnd,
                                ExpressionFactory.neg(ExpressionFactory.cell))),
                        ExpressionFactory.unsetValue),
                    ConstraintOps.exists(
                        ExpressionFactory.list(
                            ExpressionFactory.eq(ExpressionFactory.cell, ExpressionFactory.cellState),
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.mainWire,
                                    ExpressionFactory.pair(ExpressionFactory.neg(ExpressionFactory.linkOffset),
                                        ExpressionFactory.neg(ExpressionFactory.cell))),
                                ExpressionFactory.edgeState),
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.link,
                                    ExpressionFactory.pair(ExpressionFactory.linkSource,
                                        ExpressionFactory.next(
                                            ExpressionFactory.pair(ExpressionFactory.linkOffset,
                                                ExpressionFactory.cell)))),
                                ExpressionFactory.linkState)),
                        ExpressionFactory.cell)),
                ExpressionFactory.join(
                    ExpressionFactory.join(
                        ExpressionFactory.join(
                            ExpressionFactory.frame(
                                ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                                    ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                                    ExpressionFactory.primaryEnd, ExpressionFactory.cellState,
                                    ExpressionFactory.linkState),
                                ExpressionFactory.cell),
                            ConstraintOps.forbid(
                                ExpressionFactory.apply(ExpressionFactory.primaryEnd,
                                    ExpressionFactory.list(ExpressionFactory.groundWire,
                                        ExpressionFactory.neg(ExpressionFactory.linkOffset),
                                        ExpressionFactory.primaryEdge)))),
                        ConstraintOps.require(
                            ExpressionFactory.apply(ExpressionFactory.edgeState,
                                ExpressionFactory.complement(ExpressionFactory.defaultValue)))),
                    ExpressionFactory.optional(ConstraintOps.clear(ExpressionFactory.primaryEdge))))),
        // Rule 1
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.list(
                    ExpressionFactory.eq(ExpressionFactory.guardCell, ExpressionFactory.guardCellState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.pair(ExpressionFactory.guardLinkOffset,
                                        ExpressionFactory.guardCell)))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardMarkedEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardPrimaryEnd,
                                ExpressionFactory.neg(ExpressionFactory.guardCell))),
                        ExpressionFactory.guardEdgeState)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ConstraintOps.exists(
                    ConstraintOps.unique(
                        ExpressionFactory.list(
                            ExpressionFactory.eq(ExpressionFactory.cell, ExpressionFactory.cellState),
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.primaryEdge,
                                    ExpressionFactory.pair(ExpressionFactory.primaryEnd,
                                        ExpressionFactory.neg(ExpressionFactory.cell))),
                                ExpressionFactory.edgeState),
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.link,
                                    ExpressionFactory.pair(ExpressionFactory.linkSource,
                                        ExpressionFactory.next(
                                            ExpressionFactory.pair(ExpressionFactory.linkOffset,
                                                ExpressionFactory.cell)))),
                                ExpressionFactory.linkState)),
                        ExpressionFactory.cell),
                    ExpressionFactory.cell),
                ExpressionFactory.join(
                    ExpressionFactory.frame(
                        ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                            ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                            ExpressionFactory.primaryEnd, ExpressionFactory.cellState,
                            ExpressionFactory.linkState),
                        ExpressionFactory.cell),
                    ConstraintOps.reset(ExpressionFactory.edgeState)))),
        // Rule 2
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.list(
                    ExpressionFactory.eq(ExpressionFactory.guardCell, ExpressionFactory.guardCellState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.pair(ExpressionFactory.guardLinkOffset,
                                        ExpressionFactory.guardCell)))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardMarkedEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardPrimaryEnd,
                                ExpressionFactory.neg(ExpressionFactory.guardCell))),
                        ExpressionFactory.guardEdgeState)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.bind(
                    ExpressionFactory.list(
                        ExpressionFactory.eq(ExpressionFactory.cell, ExpressionFactory.cellState),
                        ExpressionFactory.eq(
                            ExpressionFactory.apply(ExpressionFactory.primaryEdge,
                                ExpressionFactory.pair(ExpressionFactory.primaryEnd,
                                    ExpressionFactory.neg(ExpressionFactory.cell))),
                            ExpressionFactory.edgeState),
                        ExpressionFactory.eq(
                            ExpressionFactory.apply(ExpressionFactory.link,
                                ExpressionFactory.pair(ExpressionFactory.linkSource,
                                    ExpressionFactory.next(
                                        ExpressionFactory.pair(ExpressionFactory.linkOffset,
                                            ExpressionFactory.cell)))),
                            ExpressionFactory.linkState)),
                    ExpressionFactory.cell),
                ExpressionFactory.frame(
                    ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                        ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                        ExpressionFactory.primaryEnd, ExpressionFactory.cellState,
                        ExpressionFactory.linkState, ExpressionFactory.edgeState),
                    ExpressionFactory.cell))),
        // Rule 3
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.list(
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.pair(ExpressionFactory.guardLinkOffset,
                                        ExpressionFactory.guardCell)))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLookup,
                            ExpressionFactory.pair(ExpressionFactory.guardLookupKey, ExpressionFactory.guardCell)),
                        ExpressionFactory.guardCellState),
                    ExpressionFactory.offset(
                        ExpressionFactory.pair(
                            ExpressionFactory.defined(
                                ExpressionFactory.apply(ExpressionFactory.guardPrimaryEdge,
                                    ExpressionFactory.pair(ExpressionFactory.guardPrimaryEnd,
                                        ExpressionFactory.guardCell))),
                            ExpressionFactory.defined(
                                ExpressionFactory.apply(ExpressionFactory.guardSecondaryEdge,
                                    ExpressionFactory.pair(ExpressionFactory.guardSecondaryEnd,
                                        ExpressionFactory.guardCell)))),
                        -1L)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.list(
                    ExpressionFactory.defined(
                        ExpressionFactory.apply(
                            ExpressionFactory.pair(ExpressionFactory.primaryEdge, ExpressionFactory.secondaryEdge),
                            ExpressionFactory.list(ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEnd,
                                ExpressionFactory.neg(ExpressionFactory.cell)))),
                    ExpressionFactory.offset(
                        ExpressionFactory.pair(
                            ExpressionFactory.defined(
                                ExpressionFactory.apply(ExpressionFactory.primaryEdge,
                                    ExpressionFactory.pair(ExpressionFactory.primaryEnd, ExpressionFactory.cell))),
                            ExpressionFactory.defined(
                                ExpressionFactory.apply(ExpressionFactory.secondaryEdge,
                                    ExpressionFactory.pair(ExpressionFactory.secondaryEnd,
                                        ExpressionFactory.cell)))),
                        -1L),
                    ConstraintOps.exists(
                        ExpressionFactory.list(
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.pendingEdge,
                                    ExpressionFactory.pair(ExpressionFactory.pendingEnd, ExpressionFactory.cell)),
                                ExpressionFactory.cellState),
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.link,
                                    ExpressionFactory.pair(ExpressionFactory.linkSource,
                                        ExpressionFactory.next(
                                            ExpressionFactory.pair(ExpressionFactory.linkOffset,
                                                ExpressionFactory.cell)))),
                                ExpressionFactory.linkState),
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(
                                    ExpressionFactory.pair(ExpressionFactory.primaryEdge,
                                        ExpressionFactory.secondaryEdge),
                                    ExpressionFactory.list(ExpressionFactory.primaryEnd,
                                        ExpressionFactory.secondaryEnd,
                                        ExpressionFactory.neg(ExpressionFactory.cell))),
                                ExpressionFactory.unsetValue)),
                        ExpressionFactory.cell)),
                ExpressionFactory.join(
                    ExpressionFactory.frame(
                        ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                            ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                            ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEdge,
                            ExpressionFactory.secondaryEnd, ExpressionFactory.pendingEdge,
                            ExpressionFactory.pendingEnd, ExpressionFactory.cellState,
                            ExpressionFactory.linkState),
                        ExpressionFactory.cell),
                    ConstraintOps.forbid(
                        ExpressionFactory.apply(
                            ExpressionFactory.pair(ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEdge),
                            ExpressionFactory.pair(ExpressionFactory.primaryEdge,
                                ExpressionFactory.secondaryEnd)))))),
        // Rule 4
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.list(
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.pair(ExpressionFactory.guardLinkOffset,
                                        ExpressionFactory.guardCell)))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardPrimaryEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardPrimaryEnd, ExpressionFactory.guardCell)),
                        ExpressionFactory.guardEdgeState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardSecondaryEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardSecondaryEnd,
                                ExpressionFactory.guardCell)),
                        ExpressionFactory.guardEdgeState),
                    ExpressionFactory.eq(
                        ExpressionFactory.pair(ExpressionFactory.guardCounter, ExpressionFactory.guardCell),
                        ExpressionFactory.guardCount)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.list(
                    ExpressionFactory.eq(
                        ExpressionFactory.pair(ExpressionFactory.pendingEnd, ExpressionFactory.cell),
                        ExpressionFactory.cellState),
                    ExpressionFactory.offset(
                        ExpressionFactory.eq(ExpressionFactory.cell, ExpressionFactory.cellState), -1L),
                    ConstraintOps.exists(
                        ExpressionFactory.list(
                            ExpressionFactory.eq(ExpressionFactory.cell, ExpressionFactory.cellState),
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.primaryEdge,
                                    ExpressionFactory.pair(ExpressionFactory.primaryEnd, ExpressionFactory.cell)),
                                ExpressionFactory.edgeState),
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.secondaryEdge,
                                    ExpressionFactory.pair(ExpressionFactory.secondaryEnd, ExpressionFactory.cell)),
                                ExpressionFactory.edgeState),
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.link,
                                    ExpressionFactory.pair(ExpressionFactory.linkSource,
                                        ExpressionFactory.next(
                                            ExpressionFactory.pair(ExpressionFactory.linkOffset,
                                                ExpressionFactory.cell)))),
                                ExpressionFactory.linkState)),
                        ExpressionFactory.cell)),
                ExpressionFactory.frame(
                    ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                        ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                        ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEdge,
                        ExpressionFactory.secondaryEnd, ExpressionFactory.pendingEnd,
                        ExpressionFactory.cellState, ExpressionFactory.linkState, ExpressionFactory.edgeState),
                    ExpressionFactory.cell))),
        // Rule 5
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.list(
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.pair(ExpressionFactory.guardLinkOffset,
                                        ExpressionFactory.guardCell)))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardPrimaryEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardPrimaryEnd, ExpressionFactory.guardCell)),
                        ExpressionFactory.guardEdgeState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardSecondaryEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardSecondaryEnd,
                                ExpressionFactory.guardCell)),
                        ExpressionFactory.guardEdgeState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLookup,
                            ExpressionFactory.pair(ExpressionFactory.guardLookupKey, ExpressionFactory.guardCell)),
                        ExpressionFactory.guardCellState)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.bind(
                    ExpressionFactory.list(
                        ExpressionFactory.eq(
                            ExpressionFactory.apply(ExpressionFactory.pendingEdge,
                                ExpressionFactory.pair(ExpressionFactory.pendingEnd, ExpressionFactory.cell)),
                            ExpressionFactory.cellState),
                        ExpressionFactory.eq(
                            ExpressionFactory.apply(ExpressionFactory.primaryEdge,
                                ExpressionFactory.pair(ExpressionFactory.primaryEnd, ExpressionFactory.cell)),
                            ExpressionFactory.edgeState),
                        ExpressionFactory.eq(
                            ExpressionFactory.apply(ExpressionFactory.secondaryEdge,
                                ExpressionFactory.pair(ExpressionFactory.secondaryEnd, ExpressionFactory.cell)),
                            ExpressionFactory.edgeState),
                        ExpressionFactory.eq(
                            ExpressionFactory.apply(ExpressionFactory.link,
                                ExpressionFactory.pair(ExpressionFactory.linkSource,
                                    ExpressionFactory.next(
                                        ExpressionFactory.pair(ExpressionFactory.linkOffset,
                                            ExpressionFactory.cell)))),
                            ExpressionFactory.linkState)),
                    ExpressionFactory.cell),
                ExpressionFactory.frame(
                    ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                        ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                        ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEdge,
                        ExpressionFactory.secondaryEnd, ExpressionFactory.pendingEdge,
                        ExpressionFactory.pendingEnd, ExpressionFactory.cellState,
                        ExpressionFactory.linkState, ExpressionFactory.edgeState),
                    ExpressionFactory.cell))),
        // Rule 6
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.list(
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.pair(ExpressionFactory.guardLinkOffset,
                                        ExpressionFactory.guardCell)))),
                        ExpressionFactory.guardLinkFlag),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardPrimaryEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardPrimaryEnd,
                                ExpressionFactory.neg(ExpressionFactory.guardCell))),
                        ExpressionFactory.unsetValue),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardOtherEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardSecondaryEnd,
                                ExpressionFactory.guardCell)),
                        ExpressionFactory.guardCellState)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.apply(
                    ExpressionFactory.list(
                        ExpressionFactory.eq(
                            ExpressionFactory.apply(ExpressionFactory.secondaryEdge,
                                ExpressionFactory.pair(ExpressionFactory.secondaryEnd, ExpressionFactory.cell)),
                            ExpressionFactory.cellState),
                        ExpressionFactory.eq(
                            ExpressionFactory.apply(ExpressionFactory.link,
                                ExpressionFactory.pair(ExpressionFactory.linkSource,
                                    ExpressionFactory.next(
                                        ExpressionFactory.pair(ExpressionFactory.linkOffset,
                                            ExpressionFactory.cell)))),
                            ExpressionFactory.apply(ExpressionFactory.linkState, ExpressionFactory.mainWire)),
                        ExpressionFactory.offset(
                            ExpressionFactory.list(ExpressionFactory.linkSource, ExpressionFactory.linkOffset,
                                ExpressionFactory.defined(ExpressionFactory.primaryEdge),
                                ExpressionFactory.apply(ExpressionFactory.linkState, ExpressionFactory.mainWire)),
                            -1L)),
                    ExpressionFactory.list(
                        ExpressionFactory.groundWire,
                        ExpressionFactory.secondaryEnd,
                        ExpressionFactory.cellState,
                        ExpressionFactory.offset(
                            ExpressionFactory.list(ExpressionFactory.linkSource, ExpressionFactory.linkOffset,
                                ExpressionFactory.defined(ExpressionFactory.primaryEdge),
                                ExpressionFactory.apply(ExpressionFactory.linkState, ExpressionFactory.mainWire)),
                            -1L),
                        ConstraintOps.exists(
                            ExpressionFactory.pair(
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(ExpressionFactory.secondaryEdge,
                                        ExpressionFactory.pair(ExpressionFactory.secondaryEnd,
                                            ExpressionFactory.cell)),
                                    ExpressionFactory.apply(ExpressionFactory.cellState,
                                        ExpressionFactory.complement(ExpressionFactory.mainWire))),
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(ExpressionFactory.link,
                                        ExpressionFactory.pair(ExpressionFactory.linkSource,
                                            ExpressionFactory.next(
                                                ExpressionFactory.pair(ExpressionFactory.linkOffset,
                                                    ExpressionFactory.cell)))),
                                    ExpressionFactory.apply(ExpressionFactory.linkState,
                                        ExpressionFactory.mainWire))),
                            ExpressionFactory.cell))),
                ExpressionFactory.join(
                    ExpressionFactory.join(
                        ExpressionFactory.join(
                            ExpressionFactory.join(
                                ExpressionFactory.frame(
                                    ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                                        ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                                        ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEdge,
                                        ExpressionFactory.secondaryEnd, ExpressionFactory.cellState),
                                    ExpressionFactory.cell),
                                ConstraintOps.forbid(
                                    ExpressionFactory.apply(ExpressionFactory.primaryEnd,
                                        ExpressionFactory.list(ExpressionFactory.groundWire,
                                            ExpressionFactory.neg(ExpressionFactory.linkOffset),
                                            ExpressionFactory.primaryEdge)))),
                            ConstraintOps.clear(ExpressionFactory.primaryEdge)),
                        ConstraintOps.release(ExpressionFactory.linkState)),
                    ExpressionFactory.assign(ExpressionFactory.linkState, ExpressionFactory.groundWire)))),
        // Rule 7
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.list(
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.pair(ExpressionFactory.guardLinkOffset,
                                        ExpressionFactory.guardCell)))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardPrimaryEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardPrimaryEnd,
                                ExpressionFactory.neg(ExpressionFactory.guardCell))),
                        ExpressionFactory.unsetValue),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardOtherEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardSecondaryEnd,
                                ExpressionFactory.guardCell)),
                        ExpressionFactory.guardCellState)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.pair(
                    ExpressionFactory.offset(
                        ExpressionFactory.pair(
                            ExpressionFactory.eq(ExpressionFactory.linkOffset,
                                ExpressionFactory.apply(ExpressionFactory.cellState, ExpressionFactory.mainWire)),
                            ExpressionFactory.defined(ExpressionFactory.primaryEdge)),
                        -1L),
                    ConstraintOps.choose(
                        ConstraintOps.exists(
                            ExpressionFactory.pair(
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(ExpressionFactory.link,
                                        ExpressionFactory.pair(ExpressionFactory.linkSource, ExpressionFactory.cell)),
                                    ExpressionFactory.linkState),
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(
                                        ExpressionFactory.pair(ExpressionFactory.linkOffset,
                                            ExpressionFactory.secondaryEdge),
                                        ExpressionFactory.pair(ExpressionFactory.secondaryEnd,
                                            ExpressionFactory.inverse(ExpressionFactory.cell))),
                                    ExpressionFactory.cellState)),
                            ExpressionFactory.cell),
                        ExpressionFactory.cell,
                        ExpressionFactory.next(
                            ExpressionFactory.pair(ExpressionFactory.linkOffset, ExpressionFactory.cell)))),
                ExpressionFactory.join(
                    ExpressionFactory.join(
                        ExpressionFactory.join(
                            ExpressionFactory.frame(
                                ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                                    ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                                    ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEdge,
                                    ExpressionFactory.secondaryEnd, ExpressionFactory.linkState),
                                ExpressionFactory.cell),
                            ConstraintOps.forbid(
                                ExpressionFactory.apply(ExpressionFactory.primaryEnd,
                                    ExpressionFactory.list(ExpressionFactory.groundWire,
                                        ExpressionFactory.neg(ExpressionFactory.linkOffset),
                                        ExpressionFactory.primaryEdge)))),
                        ConstraintOps.clear(ExpressionFactory.primaryEdge)),
                    ExpressionFactory.fresh(ExpressionFactory.cellState)))),
        // Rule 8
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.list(
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.pair(ExpressionFactory.guardLinkOffset,
                                        ExpressionFactory.guardCell)))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardPrimaryEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardPrimaryEnd,
                                ExpressionFactory.neg(ExpressionFactory.guardCell))),
                        ExpressionFactory.unsetValue),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardOtherEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardSecondaryEnd,
                                ExpressionFactory.guardCell)),
                        ExpressionFactory.guardCellState)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.list(
                    ExpressionFactory.defined(
                        ExpressionFactory.apply(ExpressionFactory.mainWire,
                            ExpressionFactory.pair(ExpressionFactory.neg(ExpressionFactory.linkOffset),
                                ExpressionFactory.neg(ExpressionFactory.cell)))),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.primaryEdge,
                            ExpressionFactory.pair(ExpressionFactory.primaryEnd,
                                ExpressionFactory.neg(ExpressionFactory.cell))),
                        ExpressionFactory.unsetValue),
                    ConstraintOps.exists(
                        ExpressionFactory.list(
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.secondaryEdge,
                                    ExpressionFactory.pair(ExpressionFactory.secondaryEnd, ExpressionFactory.cell)),
                                ExpressionFactory.cellState),
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.link,
                                    ExpressionFactory.pair(ExpressionFactory.linkSource,
                                        ExpressionFactory.next(
                                            ExpressionFactory.pair(ExpressionFactory.linkOffset,
                                                ExpressionFactory.cell)))),
                                ExpressionFactory.linkState),
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.mainWire,
                                    ExpressionFactory.pair(ExpressionFactory.neg(ExpressionFactory.linkOffset),
                                        ExpressionFactory.neg(ExpressionFactory.cell))),
                                ExpressionFactory.unsetValue)),
                        ExpressionFactory.cell)),
                ExpressionFactory.join(
                    ExpressionFactory.join(
                        ExpressionFactory.frame(
                            ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                                ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                                ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEdge,
                                ExpressionFactory.secondaryEnd, ExpressionFactory.cellState,
                                ExpressionFactory.linkState),
                            ExpressionFactory.cell),
                        ConstraintOps.forbid(
                            ExpressionFactory.apply(ExpressionFactory.primaryEnd,
                                ExpressionFactory.list(ExpressionFactory.groundWire,
                                    ExpressionFactory.neg(ExpressionFactory.linkOffset),
                                    ExpressionFactory.primaryEdge)))),
                    ExpressionFactory.optional(ConstraintOps.clear(ExpressionFactory.primaryEdge))))),
        // Rule 9
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.list(
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.pair(ExpressionFactory.guardLinkOffset,
                                        ExpressionFactory.guardCell)))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardMarkedEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardPrimaryEnd,
                                ExpressionFactory.neg(ExpressionFactory.guardCell))),
                        ExpressionFactory.guardEdgeState),
                    ExpressionFactory.eq(
                        ExpressionFactory.pair(ExpressionFactory.guardAltCounter, ExpressionFactory.guardCell),
                        ExpressionFactory.guardCount)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.list(
                    ExpressionFactory.eq(
                        ExpressionFactory.pair(ExpressionFactory.secondaryEnd, ExpressionFactory.cell),
                        ExpressionFactory.cellState),
                    ExpressionFactory.offset(
                        ExpressionFactory.eq(ExpressionFactory.cell, ExpressionFactory.cellState), -1L),
                    ConstraintOps.exists(
                        ExpressionFactory.list(
                            ExpressionFactory.eq(ExpressionFactory.cell, ExpressionFactory.cellState),
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.primaryEdge,
                                    ExpressionFactory.pair(ExpressionFactory.primaryEnd,
                                        ExpressionFactory.neg(ExpressionFactory.cell))),
                                ExpressionFactory.edgeState),
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.link,
                                    ExpressionFactory.pair(ExpressionFactory.linkSource,
                                        ExpressionFactory.next(
                                            ExpressionFactory.pair(ExpressionFactory.linkOffset,
                                                ExpressionFactory.cell)))),
                                ExpressionFactory.linkState)),
                        ExpressionFactory.cell)),
                ExpressionFactory.frame(
                    ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                        ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                        ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEnd,
                        ExpressionFactory.cellState, ExpressionFactory.linkState, ExpressionFactory.edgeState),
                    ExpressionFactory.cell))),
        // Rule 10
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.list(
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.pair(ExpressionFactory.guardLinkOffset,
                                        ExpressionFactory.guardCell)))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardMarkedEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardPrimaryEnd,
                                ExpressionFactory.neg(ExpressionFactory.guardCell))),
                        ExpressionFactory.guardEdgeState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardOtherEdge,
                            ExpressionFactory.pair(ExpressionFactory.guardSecondaryEnd,
                                ExpressionFactory.guardCell)),
                        ExpressionFactory.guardCellState)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.bind(
                    ExpressionFactory.list(
                        ExpressionFactory.eq(
                            ExpressionFactory.apply(ExpressionFactory.secondaryEdge,
                                ExpressionFactory.pair(ExpressionFactory.secondaryEnd, ExpressionFactory.cell)),
                            ExpressionFactory.cellState),
                        ExpressionFactory.eq(
                            ExpressionFactory.apply(ExpressionFactory.primaryEdge,
                                ExpressionFactory.pair(ExpressionFactory.primaryEnd,
                                    ExpressionFactory.neg(ExpressionFactory.cell))),
                            ExpressionFactory.edgeState),
                        ExpressionFactory.eq(
                            ExpressionFactory.apply(ExpressionFactory.link,
                                ExpressionFactory.pair(ExpressionFactory.linkSource,
                                    ExpressionFactory.next(
                                        ExpressionFactory.pair(ExpressionFactory.linkOffset,
                                            ExpressionFactory.cell)))),
                            ExpressionFactory.linkState)),
                    ExpressionFactory.cell),
                ExpressionFactory.frame(
                    ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                        ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                        ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEdge,
                        ExpressionFactory.secondaryEnd, ExpressionFactory.cellState,
                        ExpressionFactory.linkState, ExpressionFactory.edgeState),
                    ExpressionFactory.cell))),
        // Rule 11
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.eq(
                    ExpressionFactory.apply(ExpressionFactory.guardLink,
                        ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                            ExpressionFactory.next(
                                ExpressionFactory.apply(ExpressionFactory.guardOffset,
                                    ExpressionFactory.pair(ExpressionFactory.guardMarkedEdge,
                                        ExpressionFactory.guardCell))))),
                    ExpressionFactory.guardLinkState),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.pair(
                    ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L),
                    ConstraintOps.choose(
                        ConstraintOps.exists(
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.link,
                                    ExpressionFactory.pair(ExpressionFactory.linkSource,
                                        ExpressionFactory.next(ExpressionFactory.cell))),
                                ExpressionFactory.linkState),
                            ExpressionFactory.cell),
                        ExpressionFactory.cell,
                        ExpressionFactory.apply(ExpressionFactory.linkOffset,
                            ExpressionFactory.pair(ExpressionFactory.primaryEdge, ExpressionFactory.cell)))),
                ExpressionFactory.frame(
                    ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                        ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge, ExpressionFactory.linkState),
                    ExpressionFactory.cell))),
        // Rule 12
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.eq(
                    ExpressionFactory.apply(ExpressionFactory.guardLink,
                        ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                            ExpressionFactory.prev(
                                ExpressionFactory.apply(ExpressionFactory.guardOffset,
                                    ExpressionFactory.pair(ExpressionFactory.guardMarkedEdge,
                                        ExpressionFactory.guardCell))))),
                    ExpressionFactory.guardLinkState),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.pair(
                    ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L),
                    ConstraintOps.choose(
                        ConstraintOps.exists(
                            ExpressionFactory.eq(
                                ExpressionFactory.apply(ExpressionFactory.link,
                                    ExpressionFactory.pair(ExpressionFactory.linkSource,
                                        ExpressionFactory.prev(ExpressionFactory.cell))),
                                ExpressionFactory.linkState),
                            ExpressionFactory.cell),
                        ExpressionFactory.cell,
                        ExpressionFactory.apply(ExpressionFactory.linkOffset,
                            ExpressionFactory.pair(ExpressionFactory.primaryEdge, ExpressionFactory.cell)))),
                ExpressionFactory.frame(
                    ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                        ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge, ExpressionFactory.linkState),
                    ExpressionFactory.cell))),
        // Rule 13
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.pair(
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.apply(ExpressionFactory.guardOffset,
                                        ExpressionFactory.pair(ExpressionFactory.guardMarkedEdge,
                                            ExpressionFactory.guardCell))))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardPrimaryEnd,
                            ExpressionFactory.pair(ExpressionFactory.guardOtherEdge, ExpressionFactory.guardCell)),
                        ExpressionFactory.guardCellState)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.pair(
                    ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L),
                    ConstraintOps.choose(
                        ConstraintOps.exists(
                            ExpressionFactory.pair(
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(
                                        ExpressionFactory.pair(
                                            ExpressionFactory.apply(
                                                ExpressionFactory.pair(ExpressionFactory.primaryEdge,
                                                    ExpressionFactory.primaryEnd),
                                                ExpressionFactory.list(ExpressionFactory.groundWire,
                                                    ExpressionFactory.linkOffset, ExpressionFactory.secondaryEdge)),
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L)),
                                        ExpressionFactory.list(ExpressionFactory.secondaryEdge, ExpressionFactory.cell,
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L))),
                                    ExpressionFactory.cellState),
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(ExpressionFactory.link,
                                        ExpressionFactory.pair(ExpressionFactory.linkSource,
                                            ExpressionFactory.next(ExpressionFactory.cell))),
                                    ExpressionFactory.linkState)),
                            ExpressionFactory.cell),
                        ExpressionFactory.cell,
                        ExpressionFactory.apply(ExpressionFactory.linkOffset,
                            ExpressionFactory.pair(ExpressionFactory.primaryEdge, ExpressionFactory.cell)))),
                ExpressionFactory.frame(
                    ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                        ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                        ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEdge,
                        ExpressionFactory.cellState, ExpressionFactory.linkState),
                    ExpressionFactory.cell))),
        // Rule 14
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.pair(
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.prev(
                                    ExpressionFactory.apply(ExpressionFactory.guardOffset,
                                        ExpressionFactory.pair(ExpressionFactory.guardMarkedEdge,
                                            ExpressionFactory.guardCell))))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardPrimaryEnd,
                            ExpressionFactory.pair(ExpressionFactory.guardOtherEdge, ExpressionFactory.guardCell)),
                        ExpressionFactory.guardCellState)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.pair(
                    ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L),
                    ConstraintOps.choose(
                        ConstraintOps.exists(
                            ExpressionFactory.pair(
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(
                                        ExpressionFactory.pair(
                                            ExpressionFactory.apply(
                                                ExpressionFactory.pair(ExpressionFactory.primaryEdge,
                                                    ExpressionFactory.primaryEnd),
                                                ExpressionFactory.list(ExpressionFactory.groundWire,
                                                    ExpressionFactory.linkOffset, ExpressionFactory.secondaryEdge)),
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L)),
                                        ExpressionFactory.list(ExpressionFactory.secondaryEdge, ExpressionFactory.cell,
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L))),
                                    ExpressionFactory.cellState),
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(ExpressionFactory.link,
                                        ExpressionFactory.pair(ExpressionFactory.linkSource,
                                            ExpressionFactory.prev(ExpressionFactory.cell))),
                                    ExpressionFactory.linkState)),
                            ExpressionFactory.cell),
                        ExpressionFactory.cell,
                        ExpressionFactory.apply(ExpressionFactory.linkOffset,
                            ExpressionFactory.pair(ExpressionFactory.primaryEdge, ExpressionFactory.cell)))),
                ExpressionFactory.frame(
                    ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                        ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                        ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEdge,
                        ExpressionFactory.cellState, ExpressionFactory.linkState),
                    ExpressionFactory.cell))),
        // Rule 15
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.pair(
                    ExpressionFactory.eq(
                        ExpressionFactory.seq(new Value[] {
                            ExpressionFactory.guardPattern,
                            ExpressionFactory.pair(ExpressionFactory.guardPatternLeft, ExpressionFactory.guardCell),
                            ExpressionFactory.pair(ExpressionFactory.guardPatternRight,
                                ExpressionFactory.neg(ExpressionFactory.guardCell))}),
                        ExpressionFactory.guardEdgeState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.apply(ExpressionFactory.guardOffset,
                                        ExpressionFactory.pair(ExpressionFactory.guardMarkedEdge,
                                            ExpressionFactory.guardCell))))),
                        ExpressionFactory.guardLinkState)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.pair(
                    ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L),
                    ConstraintOps.choose(
                        ConstraintOps.exists(
                            ExpressionFactory.pair(
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(
                                        ExpressionFactory.pair(ExpressionFactory.carryEdge,
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -2L)),
                                        ExpressionFactory.list(ExpressionFactory.carryEdge,
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -2L),
                                            ExpressionFactory.neg(ExpressionFactory.cell))),
                                    ExpressionFactory.edgeState),
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(ExpressionFactory.link,
                                        ExpressionFactory.pair(ExpressionFactory.linkSource,
                                            ExpressionFactory.next(ExpressionFactory.cell))),
                                    ExpressionFactory.linkState)),
                            ExpressionFactory.cell),
                        ExpressionFactory.cell,
                        ExpressionFactory.apply(ExpressionFactory.linkOffset,
                            ExpressionFactory.pair(ExpressionFactory.primaryEdge, ExpressionFactory.cell)))),
                ExpressionFactory.join(
                    ExpressionFactory.join(
                        ExpressionFactory.frame(
                            ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                                ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                                ExpressionFactory.carrySource, ExpressionFactory.carryTarget,
                                ExpressionFactory.carryEdge, ExpressionFactory.linkState,
                                ExpressionFactory.edgeState),
                            ExpressionFactory.cell),
                        ConstraintOps.forbid(
                            ExpressionFactory.apply(
                                ExpressionFactory.pair(ExpressionFactory.carryTarget,
                                    ExpressionFactory.apply(ExpressionFactory.mainWire,
                                        ExpressionFactory.neg(ExpressionFactory.linkOffset))),
                                ExpressionFactory.list(ExpressionFactory.groundWire, ExpressionFactory.carryWire,
                                    ExpressionFactory.carrySource, ExpressionFactory.linkOffset,
                                    ExpressionFactory.primaryEdge)))),
                    ConstraintOps.forbid(
                        ExpressionFactory.apply(
                            ExpressionFactory.list(ExpressionFactory.carryWire, ExpressionFactory.linkOffset,
                                ExpressionFactory.carryEdge),
                            ExpressionFactory.list(ExpressionFactory.groundWire, ExpressionFactory.carryTarget,
                                ExpressionFactory.primaryEdge)))))),
        // Rule 16
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.pair(
                    ExpressionFactory.eq(
                        ExpressionFactory.seq(new Value[] {
                            ExpressionFactory.guardPattern,
                            ExpressionFactory.pair(ExpressionFactory.guardPatternLeft, ExpressionFactory.guardCell),
                            ExpressionFactory.pair(ExpressionFactory.guardPatternRight,
                                ExpressionFactory.neg(ExpressionFactory.guardCell))}),
                        ExpressionFactory.guardEdgeState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.prev(
                                    ExpressionFactory.apply(ExpressionFactory.guardOffset,
                                        ExpressionFactory.pair(ExpressionFactory.guardMarkedEdge,
                                            ExpressionFactory.guardCell))))),
                        ExpressionFactory.guardLinkState)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.pair(
                    ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L),
                    ConstraintOps.choose(
                        ConstraintOps.exists(
                            ExpressionFactory.pair(
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(
                                        ExpressionFactory.list(ExpressionFactory.groundWire,
                                            ExpressionFactory.carryEdge,
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -2L)),
                                        ExpressionFactory.list(ExpressionFactory.carryEdge,
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -2L),
                                            ExpressionFactory.neg(ExpressionFactory.cell))),
                                    ExpressionFactory.edgeState),
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(ExpressionFactory.link,
                                        ExpressionFactory.pair(ExpressionFactory.linkSource,
                                            ExpressionFactory.prev(ExpressionFactory.cell))),
                                    ExpressionFactory.linkState)),
                            ExpressionFactory.cell),
                        ExpressionFactory.cell,
                        ExpressionFactory.apply(ExpressionFactory.linkOffset,
                            ExpressionFactory.pair(ExpressionFactory.primaryEdge, ExpressionFactory.cell)))),
                ExpressionFactory.join(
                    ExpressionFactory.join(
                        ExpressionFactory.frame(
                            ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                                ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                                ExpressionFactory.carrySource, ExpressionFactory.carryTarget,
                                ExpressionFactory.carryEdge, ExpressionFactory.linkState,
                                ExpressionFactory.edgeState),
                            ExpressionFactory.cell),
                        ConstraintOps.forbid(
                            ExpressionFactory.apply(
                                ExpressionFactory.pair(ExpressionFactory.carryTarget,
                                    ExpressionFactory.apply(ExpressionFactory.mainWire,
                                        ExpressionFactory.complement(
                                            ExpressionFactory.neg(ExpressionFactory.linkOffset)))),
                                ExpressionFactory.list(ExpressionFactory.carryWire, ExpressionFactory.carrySource,
                                    ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge)))),
                    ConstraintOps.forbid(
                        ExpressionFactory.apply(
                            ExpressionFactory.list(ExpressionFactory.carryWire, ExpressionFactory.linkOffset,
                                ExpressionFactory.carryEdge),
                            ExpressionFactory.list(ExpressionFactory.groundWire, ExpressionFactory.carryTarget,
                                ExpressionFactory.primaryEdge)))))),
        // Rule 17
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.list(
                    ExpressionFactory.eq(
                        ExpressionFactory.seq(new Value[] {
                            ExpressionFactory.guardPattern,
                            ExpressionFactory.pair(ExpressionFactory.guardPatternLeft, ExpressionFactory.guardCell),
                            ExpressionFactory.pair(ExpressionFactory.guardPatternRight,
                                ExpressionFactory.neg(ExpressionFactory.guardCell))}),
                        ExpressionFactory.guardEdgeState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.next(
                                    ExpressionFactory.apply(ExpressionFactory.guardOffset,
                                        ExpressionFactory.pair(ExpressionFactory.guardMarkedEdge,
                                            ExpressionFactory.guardCell))))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardPrimaryEnd,
                            ExpressionFactory.pair(ExpressionFactory.guardOtherEdge, ExpressionFactory.guardCell)),
                        ExpressionFactory.guardCellState)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.pair(
                    ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L),
                    ConstraintOps.choose(
                        ConstraintOps.exists(
                            ExpressionFactory.list(
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(
                                        ExpressionFactory.pair(
                                            ExpressionFactory.apply(
                                                ExpressionFactory.pair(ExpressionFactory.primaryEdge,
                                                    ExpressionFactory.primaryEnd),
                                                ExpressionFactory.list(ExpressionFactory.groundWire,
                                                    ExpressionFactory.linkOffset, ExpressionFactory.secondaryEdge)),
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L)),
                                        ExpressionFactory.list(ExpressionFactory.secondaryEdge, ExpressionFactory.cell,
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L))),
                                    ExpressionFactory.cellState),
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(
                                        ExpressionFactory.pair(ExpressionFactory.carryEdge,
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -2L)),
                                        ExpressionFactory.list(ExpressionFactory.carryEdge,
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -2L),
                                            ExpressionFactory.neg(ExpressionFactory.cell))),
                                    ExpressionFactory.edgeState),
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(ExpressionFactory.link,
                                        ExpressionFactory.pair(ExpressionFactory.linkSource,
                                            ExpressionFactory.next(ExpressionFactory.cell))),
                                    ExpressionFactory.linkState)),
                            ExpressionFactory.cell),
                        ExpressionFactory.cell,
                        ExpressionFactory.apply(ExpressionFactory.linkOffset,
                            ExpressionFactory.pair(ExpressionFactory.primaryEdge, ExpressionFactory.cell)))),
                ExpressionFactory.join(
                    ExpressionFactory.join(
                        ExpressionFactory.frame(
                            ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                                ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                                ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEdge,
                                ExpressionFactory.carrySource, ExpressionFactory.carryTarget,
                                ExpressionFactory.carryEdge, ExpressionFactory.cellState,
                                ExpressionFactory.linkState, ExpressionFactory.edgeState),
                            ExpressionFactory.cell),
                        ConstraintOps.forbid(
                            ExpressionFactory.apply(
                                ExpressionFactory.pair(ExpressionFactory.carryTarget,
                                    ExpressionFactory.apply(ExpressionFactory.mainWire,
                                        ExpressionFactory.neg(ExpressionFactory.linkOffset))),
                                ExpressionFactory.list(ExpressionFactory.groundWire, ExpressionFactory.carryWire,
                                    ExpressionFactory.carrySource, ExpressionFactory.linkOffset,
                                    ExpressionFactory.primaryEdge)))),
                    ConstraintOps.forbid(
                        ExpressionFactory.apply(
                            ExpressionFactory.list(ExpressionFactory.carryWire, ExpressionFactory.linkOffset,
                                ExpressionFactory.carryEdge),
                            ExpressionFactory.list(ExpressionFactory.groundWire, ExpressionFactory.carryTarget,
                                ExpressionFactory.primaryEdge)))))),
        // Rule 18
        ExpressionFactory.rule(
            ConstraintOps.exists(
                ExpressionFactory.list(
                    ExpressionFactory.eq(
                        ExpressionFactory.seq(new Value[] {
                            ExpressionFactory.guardPattern,
                            ExpressionFactory.pair(ExpressionFactory.guardPatternLeft, ExpressionFactory.guardCell),
                            ExpressionFactory.pair(ExpressionFactory.guardPatternRight,
                                ExpressionFactory.neg(ExpressionFactory.guardCell))}),
                        ExpressionFactory.guardEdgeState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardLink,
                            ExpressionFactory.pair(ExpressionFactory.guardLinkSource,
                                ExpressionFactory.prev(
                                    ExpressionFactory.apply(ExpressionFactory.guardOffset,
                                        ExpressionFactory.pair(ExpressionFactory.guardMarkedEdge,
                                            ExpressionFactory.guardCell))))),
                        ExpressionFactory.guardLinkState),
                    ExpressionFactory.eq(
                        ExpressionFactory.apply(ExpressionFactory.guardPrimaryEnd,
                            ExpressionFactory.pair(ExpressionFactory.guardOtherEdge, ExpressionFactory.guardCell)),
                        ExpressionFactory.guardCellState)),
                ExpressionFactory.guardScope),
            ExpressionFactory.effect(
                ExpressionFactory.pair(
                    ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L),
                    ConstraintOps.choose(
                        ConstraintOps.exists(
                            ExpressionFactory.list(
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(
                                        ExpressionFactory.pair(
                                            ExpressionFactory.apply(
                                                ExpressionFactory.pair(ExpressionFactory.primaryEdge,
                                                    ExpressionFactory.primaryEnd),
                                                ExpressionFactory.list(ExpressionFactory.groundWire,
                                                    ExpressionFactory.linkOffset, ExpressionFactory.secondaryEdge)),
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L)),
                                        ExpressionFactory.list(ExpressionFactory.secondaryEdge, ExpressionFactory.cell,
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -1L))),
                                    ExpressionFactory.cellState),
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(
                                        ExpressionFactory.list(ExpressionFactory.groundWire,
                                            ExpressionFactory.carryEdge,
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -2L)),
                                        ExpressionFactory.list(ExpressionFactory.carryEdge,
                                            ExpressionFactory.offset(ExpressionFactory.primaryEdge, -2L),
                                            ExpressionFactory.neg(ExpressionFactory.cell))),
                                    ExpressionFactory.edgeState),
                                ExpressionFactory.eq(
                                    ExpressionFactory.apply(ExpressionFactory.link,
                                        ExpressionFactory.pair(ExpressionFactory.linkSource,
                                            ExpressionFactory.prev(ExpressionFactory.cell))),
                                    ExpressionFactory.linkState)),
                            ExpressionFactory.cell),
                        ExpressionFactory.cell,
                        ExpressionFactory.apply(ExpressionFactory.linkOffset,
                            ExpressionFactory.pair(ExpressionFactory.primaryEdge, ExpressionFactory.cell)))),
                ExpressionFactory.join(
                    ExpressionFactory.join(
                        ExpressionFactory.frame(
                            ExpressionFactory.set(ExpressionFactory.link, ExpressionFactory.linkSource,
                                ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge,
                                ExpressionFactory.primaryEnd, ExpressionFactory.secondaryEdge,
                                ExpressionFactory.carrySource, ExpressionFactory.carryTarget,
                                ExpressionFactory.carryEdge, ExpressionFactory.cellState,
                                ExpressionFactory.linkState, ExpressionFactory.edgeState),
                            ExpressionFactory.cell),
                        ConstraintOps.forbid(
                            ExpressionFactory.apply(
                                ExpressionFactory.pair(ExpressionFactory.carryTarget,
                                    ExpressionFactory.apply(ExpressionFactory.mainWire,
                                        ExpressionFactory.complement(
                                            ExpressionFactory.neg(ExpressionFactory.linkOffset)))),
                                ExpressionFactory.list(ExpressionFactory.carryWire, ExpressionFactory.carrySource,
                                    ExpressionFactory.linkOffset, ExpressionFactory.primaryEdge)))),
                    ConstraintOps.forbid(
                        ExpressionFactory.apply(
                            ExpressionFactory.list(ExpressionFactory.carryWire, ExpressionFactory.linkOffset,
                                ExpressionFactory.carryEdge),
                            ExpressionFactory.list(ExpressionFactory.groundWire, ExpressionFactory.carryTarget,
                                ExpressionFactory.primaryEdge)))))));
  }
}
