/*
 * Serves as the MIDlet entry point: constructorMainApp creates the GameCanvas, whose thread starts
 * at once, and sets instance so the canvas can call back. startApp shows the canvas only once
 * VservManager.startMainApp is set; before that it builds a table of string settings and calls
 * VservManager.showAtStart. When the game loop ends, showEndAd releases the display and runs the
 * matching end sequence.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
	
	public GameCanvas canvas;
	/**
	 * Set by constructorMainApp; GameCanvas.run uses it to call showEndAd.
	 */
	public static GameMidlet instance = null;
	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	/**
	 * Flags so that repeated startApp calls, or a second showEndAd, each create only one
	 * VservManager.
	 */
	static boolean isStartInstanceRunning = false;
	static boolean isEndInstanceRunning = false;
	
	public final void pauseMainApp() {
		
	}
	
	public final void pauseApp() {
		// Until the main app has started there is nothing to pause.
		if(VservManager.startMainApp == false)
			return;
		pauseMainApp();
	}
	
	public void constructorMainApp() {
		canvas = null;
		instance = this;
		canvas = new GameCanvas(); 
	}
	
	public final void destroyApp(boolean unconditional) {
		Display.getDisplay(this).setCurrent(null);
	}
	
	protected void startApp() {
		if(VservManager.startMainApp)
		{
			startMainApp();
		}
		else
		{
			if(isStartInstanceRunning)
			return;
			isStartInstanceRunning = true;
			
			configHashTable = new Hashtable();
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("staticAdTemplate", "staticAd_start.txt");
			configHashTable.put("zoneId", "YOUR_ZONE_ID");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
			configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("showAds", "true");
			VservManager vservSplashScreen = new VservManager(this,configHashTable);
			vservSplashScreen.showAtStart();
		}
	}
	
	public final void startMainApp() {
		Display.getDisplay(this).setCurrent(canvas);
	}
	
	public final void showEndAd() {
		// The display is cleared before the end sequence begins.
		destroyApp(true);
		vservMidlet = this;
		if(isEndInstanceRunning)
		return;
		isEndInstanceRunning = true;
		configHashTable = new Hashtable();
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdTemplate", "staticAd_end.txt");
		configHashTable.put("showAds", "true");
		VservManager vservSplashScreen = new VservManager(vservMidlet,configHashTable);
		vservSplashScreen.showAtEnd();
	}
	
	

}
