/*
 * Holds static settings shared across the app: screen size and centre, the record store name, the
 * save and music flags, five high scores and a small font. It also provides a helper that draws
 * one region of a sprite sheet through a clip. GameCanvas calls updateScreenSize before the first
 * paint, and the other classes read the fields directly.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameConfig
{
	public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int centerX = 0;
    public static int centerY = 0;
    public static boolean hasSave = false;
    public static String recordStoreName = "BallN73";
    public static boolean musicOn = false;
    public static int reserved = 0;
    public static byte screenMode = 3; // 0:width176,height208;1:width176,height204;2:width176,height220;3:width240,height320
    public static final Font font = Font.getFont( Font.FACE_SYSTEM,
                                                  Font.STYLE_PLAIN,
                                                  Font.SIZE_SMALL );

    /**
     * Requests the other system font variants once, at class load; the returned fonts are not
     * kept.
     */
    static
    {
        Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM );
        Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE );
        Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL );
        Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM );
        Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE );
    }

    /**
     * Read from or written to the record store by GameCanvas.loadSettings; MenuScreen shows one
     * row per entry.
     */
    public static int[] highScores = new int[5];

	public static final void updateScreenSize()
	{
		if(screenMode==0)
    	{
			screenWidth =176;
			screenHeight=208;
    	}
    	else if(screenMode==1)
		{
			screenWidth =176;
			screenHeight=204;
		}
    	else if(screenMode==2)
		{
			screenWidth =176;
			screenHeight=220;
		}
    	else if(screenMode==3)
		{
			screenWidth =240;
			screenHeight=320;
		}
        // Halved by shifting: mode 3 gives 240x320 and a centre of (120,160). Any screenMode
        // outside 0 to 3 leaves the previous size in place.
        centerX = ( screenWidth >>  1 ) ;
        centerY = ( screenHeight >> 1 ) ;
	}

	/**
	 * Shows the region of image that starts at (offsetX, offsetY) and is spriteWidth by
	 * spriteHeight: the clip limits drawing to that box, and the whole image is shifted so the
	 * region lands inside it. Flag 0 anchors the box by its top-left corner, flag 1 by its centre;
	 * for example, drawX 120 with width 48 gives a box starting at x 96.
	 */
	public static final void drawClippedImage(Graphics g, int currWidth, int currHeight,Image image,int drawX,int drawY,int spriteWidth,int spriteHeight,int offsetX,int offsetY,int flag)
	{
		switch(flag)
    	{
    		case 0:
		    	g.setClip(drawX,drawY,spriteWidth,spriteHeight);
    			g.drawImage(image,drawX-offsetX,drawY-offsetY,Graphics.LEFT | Graphics.TOP);
    			break;
    		case 1:
    			int x=drawX-(spriteWidth>>1);
    			int y=drawY-(spriteHeight>>1);
    			g.setClip(x,y,spriteWidth,spriteHeight);
    			g.drawImage(image,x-offsetX,y-offsetY,Graphics.LEFT | Graphics.TOP);
    			break;
    		default:
    			System.out.println("No this type.");
    	}
        // The clip goes back to the full screen afterwards, even for an unknown flag, so later
        // drawing is not cut off.
        g.setClip( 0, 0, currWidth, currHeight );
	}
	
	public static final void logException( Exception e )
	{
		e.toString();
	}
	
    
    
}
