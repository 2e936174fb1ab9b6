// Stand-in for the media SDK's Guid type.
package fm.liveswitch;

import java.util.UUID;

public class Guid {
	public static UUID newGuid() {
		return UUID.randomUUID();
	}
}
