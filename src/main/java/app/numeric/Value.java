/*
 * Declares the contract for a numeric value: arithmetic that returns new Values, many yes/no
 * predicates about form and state, access to parts such as segments, elements, digits and bits,
 * and conversion to text or other types. Values are ordered through Comparable and are
 * Serializable. Callers can compute generic results over a Value by passing visitors that return
 * an object, an int, a long or a boolean. The nested Truth enum adds a third outcome, UNDEFINED,
 * beside TRUE and FALSE.
 */
package app.numeric;

import app.eval.Refraction;
import app.visit.BooleanVisitor;
import app.visit.IntVisitor;
import app.visit.LongVisitor;
import app.visit.Visitor;
import java.io.Serializable;

/**
 * Extending Comparable<Value> obliges every implementation to supply compareTo against any other
 * Value, and extending Serializable means implementing classes must keep their fields serializable
 * or transient, or serialization fails at runtime.
 */
public interface Value extends Comparable<Value>, j.a.i.e<Value>, Serializable, o.d.b<Value> {

    Value sqrt();
    Segment[] segments();
    boolean isEmptyValue();
    boolean isValid();
    boolean isCompound();
    boolean isHomogeneous();
    Value getOrigin();
    boolean isPartial();
    boolean isAtomic();
    Structure getStructure();
    boolean isCompact();
    boolean isCached();
    boolean isUnsigned();
    boolean isNumeric();
    boolean contains(Value o);
    Value getDenominator();
    boolean isDividableBy(Value o);
    Value scale(long insert);
    /**
     * The lower-bounded wildcard lets callers pass an evaluator declared for Value or any
     * supertype of it, such as one typed on Object, without an adapter.
     */
    BoolExpr integrate(h.c.a.i_2<? super Value> evaluator, Value term, Value to, Signal s);
    Value plus(Value o);
    boolean isInRange(Value i, int min, int max);
    boolean isFilled();
    boolean isImmutable();
    boolean isBetween(Value o, int type);
    Value getClone();
    boolean isTruthy();
    boolean isEmpty();
    boolean equalsIgnoring(Value value, boolean strict);
    boolean isFractional();
    Value getCopy();
    Value minus(Value o);
    Value next();
    boolean isPrivate();
    Value[] quotientAndRemainder(Value o);
    boolean isUnit();
    Value times(Value o);
    boolean isExpression();
    boolean isSimple();
    Object asType(Class<?> type);
    o.d.h.x asExternal();
    boolean isTerminal();
    boolean isZero();
    boolean isSquare();
    boolean isCyclic();
    boolean isReal();
    Value[] divideAndRemainder(Value o);
    boolean isRational();
    boolean isStable();
    boolean isLazy();
    Value getNumerator();
    boolean isInfinite();
    boolean isLeaf();
    int getRank();
    boolean isNatural();
    boolean isNaN();
    Value mapValue(h.c.a.f_2<Value, Value> fun);
    Value getNegation();
    boolean isFlagged();
    boolean isLocked();
    boolean isWide();
    boolean isReadOnly();
    boolean isClosed();
    boolean isDefined();
    Value modulo(Value other);
    Value withAttributes(Attributes attributes);
    Value filter(BoolExpr cond);
    boolean isSorted();
    boolean isTagged();
    Signal getSign();
    boolean isMultipleOf(Value j);
    Value maximum(Value obj);
    BoolExpr[] getFactors();
    <T> T accept(Visitor<T> visitor);
    boolean isIn(BoolExpr o);
    boolean isTrackable();
    boolean isFrozen();
    Value minimum(Value obj);
    Value power(Value nth);
    boolean isLessThanOrEqual(Value bigValue);
    boolean isGreaterThan(Value o);
    boolean isDigit();
    boolean isBinary();
    boolean isExact();
    Attributes getAttributes();
    boolean isFixed();
    boolean isSatisfied(boolean flag);
    Value gcdWith(Value o);
    /**
     * The primitive long result avoids boxing, unlike the generic accept path, which would yield a
     * Long.
     */
    long measure(LongVisitor m);
    Value getInverse();
    boolean isIndexed();
    int[] getDigits();
    Value previous();
    boolean hasSegment(Segment segment);
    Structure structureAt(Value align, int backward, int... mode);
    boolean isOrdered();
    int[] getBits(int start);
    boolean isHashed();
    boolean isPinned();
    boolean isEndless();
    boolean isFlat();
    boolean isNull();
    boolean isWritable();
    boolean isOdd();
    boolean isEven();
    boolean testEach(h.c.a.i_2<Value> cond, boolean a);
    int indexOf(Value o);
    Value floor();
    boolean isDefaulted();
    Value ceil();
    int[] getBitsOf(boolean b);
    Value multipleOf(Value o);
    boolean equalsWithin(Value o, boolean threshold);
    boolean matches(BooleanVisitor condition);
    boolean isEnabled();
    boolean isAligned();
    Value copy();
    boolean isNonTrivial();
    Value negative();
    /**
     * Through varargs, callers may pass any number of trailing values; passing none gives the
     * method an empty array, not null.
     */
    boolean containsAll(Value of, int start, Value... me);
    boolean checkAll(h.c.a.i_2<Value> op, boolean and);
    double[][] getMatrix();
    boolean isFinite();
    /**
     * As with integrate, the consumer may be typed on any supertype of Value.
     */
    BoolExpr sumOver(h.c.a.i_2<? super Value> consumer, Value to, Value term, Signal s);
    boolean isLess(Value o);
    boolean isPrime();
    Value evaluate(Refraction vars);
    Value getAbsolute();
    boolean isNormal();
    boolean isCanonical();
    boolean isOpen();
    boolean isSpecial();
    boolean isValidSign();
    int compareWith(IntVisitor o);
    Value inverse();
    Value getFirst();
    boolean isDirty();
    Value xor(Value o);
    long getLength();
    boolean isSigned();
    boolean isRoot();
    boolean isZeroLike();
    boolean isOneLike();
    Value getLast();
    boolean isDecimal();
    boolean isLarge();
    boolean isHalf();
    boolean isStrict();
    boolean isExpanded();
    boolean isNegative();
    String format(boolean a, int b, boolean c, boolean d, boolean e);
    boolean isOfKind(Kind kind);
    boolean isLimited();
    Value and(Value o);
    int getDigit(int at);
    boolean isAt(Value other, int i);
    long getTimestamp();
    Value reject(BoolExpr cond);
    int bitLength();
    Value withContext(BoolExpr context);
    boolean isBlank();
    boolean isPadded();
    boolean isBounded();
    boolean isPositive();
    boolean isWhole();
    boolean isSymmetric();
    boolean isFloat();
    String getText();
    boolean isEqualTo(Value value);
    o.d.d.a getFormat();
    boolean isGreaterOrEqual(Value o);
    boolean anyMatch(h.c.a.i_2<Value> predicate);
    boolean isApprox();

    @Override
    String p();

    boolean isSealed();
    boolean isLoaded();
    Value divideBy(Value other);
    int getPrecision();
    boolean hasDigitsAt(Value other, int part);

    @Override
    @Deprecated
    int r();

    boolean isSpaced();
    boolean isHidden();
    Value combine(Value o);
    boolean isMinimal();
    Value evaluateIn(BoolExpr o, Refraction vars);
    boolean isPure();
    boolean isInteger();
    Value getSimplified();
    int size();
    boolean isDeep();
    boolean hasKind(Kind kind);
    boolean isSmall();

    /**
     * Redeclaring toString here does not force implementations to write one, since the public
     * toString inherited from Object already satisfies it.
     */
    @Override
    String toString();

    boolean setAt(int at, Value value);
    BoolExpr[] getTerms();
    Value getElement(int at);
    boolean isNonZero();
    Value getNormalized();
    double[] getCoefficients();
    boolean isMutable();
    /**
     * The consumer may be declared for any supertype of Value, which widens what callers can pass.
     */
    void each(h.c.a.c<? super Value> consumer);
    boolean isHierarchical();

    @Override
    boolean x();

    o.d.h.u getContext();
    boolean isMarked();
    boolean isEnumerated();
    double getFloat();
    Wrapper getWrapper();
    boolean isAllowed();
    BoolExpr getOperator();
    Value intersect(Value o);
    boolean isRecursive();
    boolean isConstant();
    boolean isVariable();

    /**
     * An enum nested in an interface is implicitly public and static, so it can be used as
     * Value.Truth without an instance.
     */
    enum Truth {
        TRUE, FALSE, UNDEFINED
    }
}
