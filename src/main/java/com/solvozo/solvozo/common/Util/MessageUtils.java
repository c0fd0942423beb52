/*
 * Returns an android.os.Message from the system's recycled pool, and creates a new one only if
 * obtain gives null.
 */
package com.solvozo.solvozo.common.Util;

import android.os.Message;

public class MessageUtils {
	/**
	 * 获得对象Message
	 * 
	 * @return Message
	 */
	public static Message getMessageObj() {
		Message message = Message.obtain();
		if (message == null)
			message = new Message();
		return message;
	}
}
