/*
 * Keeps one int in record 1 of a named record store as a single byte. The constructor opens or
 * creates the store and loads the value, and setValue overwrites that record.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class ValueStore {
	private int value = 0;

	private RecordStore store = null;

	public ValueStore(String rsn) {
		try {
			store = RecordStore.openRecordStore(rsn, true);
		} catch (Exception e) {
		}

		value = 0;
		try {
			load();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void setValue(int value) {
		this.value = value;

		save();
	}

	public final int getValue() {
		return value;
	}

	private boolean load() throws Exception {
		byte[] data = null;

		if (store.getNumRecords() == 0) {
			// An empty store gets record 1 created here, so a later setRecord(1, ...) has a record
			// to replace.
			data = new byte[] { (byte) value };
			store.addRecord(data, 0, data.length);
		} else {
			if ((data = store.getRecord(1)) != null) {
				value = data[0];
			} else {
				value = 0;
			}
		}

		return true;
	}

	private void save() {
		if (store == null) {
			return;
		}

		// Only the low byte is kept, so 300 is stored and reloaded as 44.
		byte[] data = new byte[] { (byte) value };
		try {
			store.setRecord(1, data, 0, data.length);
		} catch (RecordStoreException e) {
		}

		return;
	}
}
