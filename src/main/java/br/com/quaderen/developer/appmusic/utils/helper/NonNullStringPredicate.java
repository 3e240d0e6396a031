package br.com.quaderen.developer.appmusic.utils.helper;

import j$.util.Objects;
import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate that is true for any non-null value; the cast to String throws for a non-null value of
 * another type.
 */
public final class NonNullStringPredicate implements Predicate {
  
  public Predicate and(Predicate predicate){
    return Predicate$_CC.$default$and(this, predicate);
  }
  public Predicate negate() { return Predicate$_CC.$default$negate(this); }
  public Predicate or(Predicate predicate)  {
    return Predicate$_CC.$default$or(this, (Predicate)predicate);
  }

  @Override
  public final boolean test(Object target) {
    return Objects.nonNull((String)target);
  }
}
