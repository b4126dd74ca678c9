package chat.di;

/**
 * Has no members. ChatComponentBuilder's constructor takes it as an ignored argument, and
 * DaggerChatComponent creates one on every build.
 */
public class ChatModule {

}
