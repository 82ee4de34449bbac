/*
 * Produces an OptionalValue for a timed task. When the timedTaskEnabled flag is on, a fresh
 * TaskTimer, the flag-supplied delay and the scheduled executor from executorProvider go into a
 * TimedTask. When the flag is off, the result is absent.
 */
package viet.dev.apps.hotgirlhd;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerProvider implements ServiceProvider {
  public final InstanceProvider clockProvider;
  public final InstanceProvider executorProvider;

  public SchedulerProvider(InstanceProvider clockProvider, InstanceProvider executorProvider) {
    this.clockProvider = clockProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
      // The timer and executor are obtained on each get, whether or not the flag is on.
      TaskTimer timer = TaskTimers.create();
      ScheduledExecutorService executor = (ScheduledExecutorService) this.executorProvider.get();
      OptionalValue result = ((Boolean) zzba.zzc().a(AdFlags.timedTaskEnabled)).booleanValue() ? OptionalValue.of(new TimedTask(timer, ((Integer) zzba.zzc().a(AdFlags.timedTaskDelay)).intValue(), executor)) : OptionalValue.absent();
      Preconditions.checkNotNull(result);
      return result;
  }
}
