/*
 * Relays an incoming event list to every listener queued on a shared EventBuffer. The buffer's
 * lock guards its flags and its listener list, so the callback drains the listeners under that
 * lock and then hands each one the same EventList built from the incoming list.
 */
package ads.remote;

import android.os.RemoteException;

import events.EventList;
import events.EventListener2;
import com.google.android.gms.internal.ads.zzbsn;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AdEventDispatcher extends zzbsn {
  public final EventBuffer target;

  public AdEventDispatcher(EventBuffer eventBuffer, byte[] bArr) {
    Objects.requireNonNull(eventBuffer);
    this.target = eventBuffer;
  }

  @Override
  public final void zza(List list) throws RemoteException {
    List list2;
    EventBuffer eventBuffer = this.target;
    // Take the pending listeners under the lock, notify them outside of it
    synchronized (eventBuffer.getLock()) {
      eventBuffer.setDispatching(false);
      eventBuffer.setDispatched(true);
      // The listeners are copied before the clear so this snapshot stays intact; listeners added
      // after this point are not in it and receive nothing from this call.
      list2 = new ArrayList(eventBuffer.getListeners());
      eventBuffer.getListeners().clear();
    }
    EventList createEventList = EventBuffer.createEventList(list);
    int size = list2.size();
    int i = 0;
    while (i < size) {
      Object obj = list2.get(i);
      i++;
      ((EventListener2) obj).onEvents(createEventList);
    }
  }
}
