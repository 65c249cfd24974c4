/**
 * Maps the phone's key codes to the codes the menu and the game read: 1 up, 2 down, 3 left,
 * 4 right, 5 fire, 6 left soft key, 7 right soft key. The phone sends these as -1 to -7. Every
 * other code, the number keys 48 to 57 among them, passes through unchanged.
 */
public final class KeyMapper
{
    public static final int mapKey( int keyCode )
    {
        if( keyCode <= -1 && keyCode >= -7 )
            return -keyCode;
        return keyCode;
    }
}
