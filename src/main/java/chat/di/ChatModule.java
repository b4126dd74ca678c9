package chat.di;

/**
 * Has no members. Its only use here is as the ignored argument of ChatComponentBuilder's
 * constructor.
 */
public abstract class ChatModule {

}
