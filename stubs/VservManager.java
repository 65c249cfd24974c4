// Stand-in for the Vserv ad SDK, which no registry serves: it shows no ad. showAtStart hands over
// to the MIDlet's own main app; showAtEnd ends the MIDlet.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager
{
    public static boolean startMainApp = false;
    private MIDlet midlet;

    // the ad settings in config are not read
    public VservManager( MIDlet midlet, Hashtable config )
    {
        this.midlet = midlet;
    }

    public void showAtStart()
    {
        startMainApp = true;
        ((GameMidlet) midlet).constructorMainApp();
        ((GameMidlet) midlet).startMainApp();
    }

    public void showAtEnd()
    {
        midlet.notifyDestroyed();
    }
}
