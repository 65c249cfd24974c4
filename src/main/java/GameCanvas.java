/*
 * Runs the whole app on one background thread: a splash image, then a menu and a game scene,
 * chosen by the byte state (0 splash, 1 menu, 2 loading the game, 3 playing, 4 returning to the
 * menu). run repaints and then calls tick about every 20 ms, and paint, tick, keyPressed and
 * keyReleased all dispatch on that same state. MenuScreen and GameScene ask for a switch through
 * beginLoading and beginReturn, which set state 2 or 4 with phase 0. tick then completes the
 * switch over two frames.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable
{

	private boolean running = true;
	private byte state=0;
    private MenuScreen menu = null;
    private GameScene gameScene = null;
    private Image logo = null;
    
    /**
     * Step counter for the two-frame switches in loadGameScene and returnToMenu: 0 frees the old
     * screen, 1 builds the new one.
     */
    private int phase=0;
    /**
     * Clock reading at the end of the previous tick; tick passes the difference to the active
     * screen as dt.
     */
    private long lastTime=0L;

	
   
    
    public GameCanvas()
    {
    	
        super();
        setFullScreenMode( true );
        try 
        {
            logo = Image.createImage( "/logo.png" );
        } catch( Exception e ) 
        {
        	GameConfig.logException(e);
        }
        // The thread starts inside the constructor, so run and showSplash begin as soon as the
        // canvas is constructed, whether or not it is on screen yet.
        startThread();

    }

    private void showSplash() 
    {
        phase = 0;
        // The screen size must be set before the first paint, because case 0 of paint fills and
        // centres using these GameConfig values.
        GameConfig.updateScreenSize();
        state=0;
        repaint();
        
        try 
        {
            // Holds the splash for two seconds; the run loop has not started yet, so nothing else
            // repaints in the meantime.
            Thread.sleep( 2000L );
        } catch (Exception e) {
        	GameConfig.logException(e);
        }
   
     	loadSettings();
        // Releasing the logo lets it be collected; paint checks it for null before drawing.
        logo = null;
        lastTime = 0L;
        initMenu();
        System.gc();
    }
     
    // loads saved high scores, or stores the defaults when nothing is saved yet
    private void loadSettings()
    {
    	SaveData.open(GameConfig.recordStoreName, true);
    	// hasData is read in its own open and close. If data exists, the five high scores are read
    	// into GameConfig.highScores; otherwise the array's current contents are written as the
    	// first record set.
    	GameConfig.hasSave = SaveData.hasData();
    	SaveData.close();
    	if(GameConfig.hasSave)
    	{
    		SaveData.open(GameConfig.recordStoreName, true);
    		SaveData.readInts(1, GameConfig.highScores);
    		SaveData.close();
    		return;
    	}
    	SaveData.open(GameConfig.recordStoreName, true);
    	SaveData.writeInts(1, GameConfig.highScores);
    	SaveData.close();
    }

    public final void paint(Graphics g)
    {
    	switch(state)
    	{
    		case 0:
    			g.setColor(0xffffff);
    			g.fillRect(0,0,GameConfig.screenWidth,GameConfig.screenHeight);
    			if(logo!=null)
    				g.drawImage(logo, GameConfig.centerX, GameConfig.centerY, Graphics.HCENTER | Graphics.VCENTER);
    			break;
    		case 1:
    			menu.paint(g);
    			break;
    		case 3:
    			gameScene.paint(g);
    			break;
    		case 2:
    			break;
    		default:
    			break;
    	}
    }

    private void tick()
    {
       // dt is measured from the end of the previous tick; showSplash resets lastTime to 0, so the
       // first dt equals the whole clock reading.
       long dt=System.currentTimeMillis()-lastTime;
       switch(state)
       {
       		case 1:
       			menu.update(dt);
       			break;
       		case 2:
       			// States 2 and 4 do their work here in tick rather than in a screen, one phase per
       			// frame.
       			loadGameScene();
       			break;
       		case 4:
       			returnToMenu();
       			break;
       		case 3:
       			gameScene.update(dt);
       			break;
       		default:
       			break;
       }
       lastTime = System.currentTimeMillis();
    }

    private void initMenu()
    {
    	menu = null;
    	menu = new MenuScreen(this);
    	state=1;
    }
    
    /*
	phase 0 releases the menu; phase 1 creates the game scene and switches to it
    */
    private void loadGameScene()
    {
    	// Worked order: beginLoading sets phase 0 and state 2; the first tick drops the menu and
    	// moves to phase 1; the next tick runs gc, builds a GameScene only if none exists, resets
    	// phase and enters state 3. gameScene is assigned before state becomes 3, and paint draws
    	// nothing while state is 2.
    	if(phase==0)
    	{
    		if(menu!=null)
    		{
    			menu=null;
    		}
    		phase=1;
    	}
    	else if(phase==1)
    	{
    		System.gc();
    		if(gameScene==null)
    			gameScene=new GameScene(this);
    		phase=0;
    		state=3;
    	}
    }
    
    /*
	phase 0 releases the game scene; phase 1 creates the menu and switches to it
    */
    private void returnToMenu()
    {
    	try
    	{
    		// Mirrors loadGameScene: the first tick drops the game scene, the next builds a
    		// MenuScreen if none exists and enters state 1, and phase goes back to 0 for the next
    		// switch.
    		if(phase==0)
    		{
    			if(gameScene!=null)
    			{
    				gameScene=null;
    			}
    			phase=1;
    		}
    		else if(phase==1)
    		{
    			if(menu==null)
    				menu = new MenuScreen(this);
    			phase=0;
    			state=1;
    		}
    	}
    	catch(Exception e)
    	{
    		System.out.println("eeeeee "+e);
    		GameConfig.logException(e);
    	}
    }

    public final void keyPressed( int keyCode )
    {
    	int kc = KeyMapper.mapKey( keyCode );
        // Only the menu and game states take keys; presses during the splash or a switch are
        // dropped.
        switch( state ) 
        {
        	case 1:
            	menu.handleKey(kc);
            	break;
        	case 3:
            	gameScene.handleKey(kc);
            	break;
        	default:
            	break;
        	
        }

	}
	
	public final void keyReleased( int keyCode )
    {
    	int kc = KeyMapper.mapKey( keyCode );
        switch( state ) 
        {
        	case 3:
            	gameScene.handleKeyReleased(kc);
            	break;    	
        	default:
            	break;
        }

	}


    public final void run( )
    {
        showSplash();

        long sleepTime = 0L;
        while( running ) 
        {
            // Target end of this frame, 20 ms after its start.
            long gameTime = System.currentTimeMillis() + 20;
            
            repaint();
            serviceRepaints();

            tick();

            // Sleeps only for the time that is left: if repaint and tick took 7 ms the thread
            // sleeps 13 ms, and if they took more than 20 ms it goes straight on.
            if (( sleepTime = gameTime - System.currentTimeMillis()) > 0) 
            {
                try 
                {
                    Thread.sleep( sleepTime );
                } 
                catch( Exception e ) 
                {
                	GameConfig.logException(e);
                }
            }
        }
        // Reached once stopThread has cleared running; the MIDlet then runs its end sequence.
        GameMidlet.instance.showEndAd();
    }

    public final void beginLoading() 
    { 
    	phase = 0; 
    	state = 2; 
    }
    
    public final void beginReturn() 
    { 
    	phase = 0; 
    	state = 4; 
    }
    
    public final void startThread( )
    {
        running = true;
	    Thread process = new Thread( this );
	    process.start( );
    }
    
    public final void stopThread( )
    {
        // Takes effect at the next check of the loop condition, after the current frame finishes.
        running = false;
    }
    
    public final void hideNotify() 
    {
    }
    
}
