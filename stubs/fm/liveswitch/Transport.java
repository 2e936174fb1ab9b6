// Stand-in for the media SDK's Transport type.
package fm.liveswitch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Transport {
	private final List<IAction1<DataBuffer>> _onReceive = new CopyOnWriteArrayList<>();

	public void addOnReceive(IAction1<DataBuffer> value) {
		_onReceive.add(value);
	}

	/** A delegate is removed by its id, so a new instance with the same id removes the added one. */
	public void removeOnReceive(IAction1<DataBuffer> value) {
		if (value instanceof IActionDelegate1<DataBuffer> delegate) {
			IAction1<DataBuffer> match = Global.findIActionDelegate1WithId(_onReceive, delegate.getId());
			if (match != null) value = match;
		}
		_onReceive.remove(value);
	}

	/** The network side: raises OnReceive with a received packet. */
	public void receive(DataBuffer packet) {
		for (IAction1<DataBuffer> action : _onReceive) {
			action.invoke(packet);
		}
	}
}
