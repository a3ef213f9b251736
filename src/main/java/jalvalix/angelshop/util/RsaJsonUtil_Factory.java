/*
 * A Dagger factory whose one shared instance creates a new RsaJsonUtil on every get call.
 */
package jalvalix.angelshop.util;

import dagger.internal.Factory;

public final class RsaJsonUtil_Factory implements Factory<RsaJsonUtil> {
  private static final RsaJsonUtil_Factory INSTANCE = new RsaJsonUtil_Factory();

  @Override
  public RsaJsonUtil get() {
    return new RsaJsonUtil();
  }

  public static Factory<RsaJsonUtil> create() {
    return INSTANCE;
  }
}
