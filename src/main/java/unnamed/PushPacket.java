/*
 * Holder pairing a payload byte array with its encrypted flag and the c object passed in; only
 * sender is final.
 */
package unnamed;

import com.igexin.push.f.a.c;

public class PushPacket {

	final c sender;
	public boolean encrypted;
	public byte[] payload;
	
	public PushPacket(c sender, boolean encrypted, byte[] payload) {
		this.sender = sender;
		this.encrypted = encrypted;
		this.payload = payload;
	}

}
