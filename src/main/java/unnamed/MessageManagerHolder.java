/*
 * Holds one MessageManger, created once when the class loads, for shared use.
 */
package unnamed;

import com.igexin.assist.action.MessageManger;

public class MessageManagerHolder
{
    private static final MessageManger manager = new MessageManger(null);

    public static MessageManger getManager()
    {
        return manager;
    }
}
