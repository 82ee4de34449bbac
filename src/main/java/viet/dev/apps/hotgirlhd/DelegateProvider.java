/*
 * Provider that calls its module's provideDelegate on every request; getDelegate returns that
 * call's result cast to DelegateService.
 */
package viet.dev.apps.hotgirlhd;

public final class DelegateProvider implements ServiceProvider {
  public final DelegateModule provider;

  public DelegateProvider(DelegateModule provider) {
    this.provider = provider;
  }

  public final DelegateService getDelegate() {
    return (DelegateService) this.provider.provideDelegate();
  }

  @Override
  public final Object get() {
      return this.provider.provideDelegate();
  }
}
