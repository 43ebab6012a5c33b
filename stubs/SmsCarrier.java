import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

/**
 * Stand-in for the SMS carrier, which cannot be had here. Given to MicroEmulator with
 * "--impl SmsCarrier", it serves the sms scheme. A sent message is printed and then refused as
 * unpaid; nothing makes it charge.
 */
public class SmsCarrier extends ConnectorAdapter implements ImplementationInitialization {
	public void registerImplementation(Map parameters) {
		ImplFactory.registerGCF("sms", this);
	}

	public void notifyMIDletStart() {
	}

	public void notifyMIDletDestroyed() {
	}

	public Connection open(String name, int mode, boolean timeouts) {
		return new Link(name);
	}

	protected void deliver(String address, String text) throws IOException {
		System.out.println("SMS to " + address + ": " + text);
		throw new IOException("unpaid");
	}

	final class Link implements MessageConnection {
		private final String url;

		private boolean open = true;

		Link(String url) {
			this.url = url;
		}

		public Message newMessage(String type) {
			return new Text(url);
		}

		/**
		 * Gives null in this stub, where the Wireless Messaging API returns a new message
		 * addressed as given.
		 */
		public Message newMessage(String type, String address) {
			return null;
		}

		public int numberOfSegments(Message msg) {
			return 0;
		}

		public Message receive() {
			return null;
		}

		public void send(Message msg) throws IOException {
			if (!open) {
				throw new IOException("closed");
			}
			deliver(msg.getAddress(), ((TextMessage) msg).getPayloadText());
		}

		public void setMessageListener(MessageListener listener) {
		}

		public void close() {
			open = false;
		}
	}

	static final class Text implements TextMessage {
		private final String address;

		private String text = null;

		Text(String address) {
			this.address = address;
		}

		public String getAddress() {
			return address;
		}

		public Date getTimestamp() {
			return null;
		}

		/**
		 * Ignores the address in this stub, unlike the Wireless Messaging API, where it sets the
		 * destination.
		 */
		public void setAddress(String address) {
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
