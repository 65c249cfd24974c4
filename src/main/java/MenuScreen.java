/*
 * Runs the main menu and its sub pages: the state byte chooses between the animated title with six
 * selectable items (0) and the music (1), controls (2), credits with scrolling help text (3) and
 * high score (4) pages. Pictures come from four images, cut up through spriteTable, laid out by
 * frameTable and drawn by drawSprites; the text pages draw strings over the sub page background.
 * GameCanvas calls update and paint each frame and handleKey on each press, and choosing start or
 * exit calls back into the canvas.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MenuScreen
{
	private GameCanvas canvas=null;
	private byte state = 0;
    private int selectedIndex = 0;

    /**
     * Indexed by column 0 of spriteTable; a failed load leaves that entry and every later one
     * null.
     */
    private Image[] images = null;

    /**
     * Current title animation frame, cycling through 0 to 2 over frameTable[0][0].
     */
    private int animFrame=0;
    /**
     * Number of help lines shown at once; scrollOffset is the first line shown and stays between 0
     * and helpText.length - visibleLines (23 - 5 = 18).
     */
    private int visibleLines = 5;
    private int scrollOffset = 0;

    private String[] musicOptions = {"Music On", "Music Off"};
    private String[] controlHelp = {"left/4 key-Move Left", "right/6 key-Move Right", "5 key-Shot"};

    /**
     * Milliseconds carried between updates that have not yet added up to a full 100 ms step.
     */
    private long timeAccum=0L;

    public String[] credits = {
    	 "Published by Northwind", "Email:","contact@northwind.example", "QQ:100000000"
    };

    public String[] helpText = {
        "Bluefield is a profe",
        "ssional company which",
        "deals in mobile games",
        "and other mobile prod",
        "ucts,you can find the",
        "best and cheapest games",
        "here which can make",
        "your game experience",
        "much more wonderful,",
        "each game is selected",
        "carefully by our prof",
        "essional staffs in",
        "order to make you",
        "satisfied.If you have",
        "anyquestions or sugge",
        "stions, please login ",
        "our website www.",
        "bluefield.example to",
        "find the answers or",
        "emailus at support@b",
        "luefield.example, wewill",
        "be always there sand",
        " waiting for you!"
    };


    // image index, source x, source y, width, height
    private int[][] spriteTable={
        {0,0,0,240,320},

        {1,0,0,48,38},
        {1,49,0,48,38},
        {1,98,0,48,38},
        {2,81,0,35,20},
        {2,116,0,41,19},
        {2,0,22,68,23},
        {2,158,0,23,19},
        {2,164,19,17,21},
        {2,110,21,53,19},
        {2,0,0,81,20},
        {2,69,20,11,4},
        {2,69,24,39,18},

        {3,0,0,240,320}
    };


    // each frame is a list of (sprite index, x offset, y offset) triples
    private int frameTable[][][][]={

        {
            {// title animation
                {0,0,0, 1,0,43},
                {0,0,0, 2,0,43},
                {0,0,0, 3,0,43},
            },
            {// menu item labels
            	{4,-24,-3,5,20,3},
            	{6,0,-1},
            	{7,-9,-2, 8,11,1},
            	{9,-1,-1},
            	{10,-1,-2, 11,33,10},
            	{12,-1,0},            	  
            },
            {// sub page background
                {13,0,0},
            }

        },
    };

    public MenuScreen( GameCanvas canvas )
    {
        this.canvas=canvas;
        loadImages();
    }

    private void loadImages( )
    {
        images = new Image[4];
        try {
            images[0] = Image.createImage("/menuback.png");
            images[1] = Image.createImage("/menupic.png");
            images[2] = Image.createImage("/menufont.png");
            images[3] = Image.createImage("/helpback.png");
        } catch ( Exception e ) {
        	GameConfig.logException(e);
        }
        state = 0;
        selectedIndex = 0;
    }


    public final void paint(Graphics g)
    {
    	switch(state)
    	{
    		case 0:
    			// Draws the title frame at the screen centre, then the label of the highlighted
    			// item 70 px lower; selectedIndex doubles as the frame index into the six label
    			// frames.
    			drawSprites(g,0,0,animFrame,GameConfig.centerX,GameConfig.centerY);
				drawSprites(g,0,1,selectedIndex,GameConfig.centerX,GameConfig.centerY+70);
    	 		break;
    		default:
    			// Every sub page draws the full background first, then the selected item's label
    			// near the top as a heading.
    			drawSprites(g,0,2,0,GameConfig.centerX,GameConfig.centerY);
    			if(state == 3)
    			{
    				drawSprites(g,0,1,selectedIndex,GameConfig.centerX,20);
			        g.setColor(0xffffff);
			        g.setFont(GameConfig.font);

			        for( int i = 0; i < credits.length; ++i ) {
			            g.drawString(credits[i],GameConfig.centerX , 100 + i * 18, Graphics.HCENTER | Graphics.TOP);
			        }

			        // Draws the five help lines starting at scrollOffset; at offset 18 the last
			        // line drawn is index 22, the final one.
			        for( int i = 0; i < visibleLines; ++i ) {
			            g.drawString(helpText[i + scrollOffset], GameConfig.centerX, 175 + i * 16,Graphics.HCENTER | Graphics.TOP);
			        }
    			}
    			else if(state == 2)
    			{
					drawSprites(g,0,1,selectedIndex,GameConfig.centerX,20);
		    		g.setColor(0xffffff);
		    		g.setFont(GameConfig.font);
    			
	    			for(int i=0; i<controlHelp.length; ++i)
	        		{
	            		g.drawString(controlHelp[i],GameConfig.centerX,100+i*18, Graphics.HCENTER | Graphics.TOP );
			        }
		        }
		        else if(state == 1)
		        {
    				drawSprites(g,0,1,selectedIndex,GameConfig.centerX,20);
		        	g.setColor(0xffffff);
			        g.setFont(GameConfig.font);
			        
			        if(GameConfig.musicOn)
			        	g.drawString(musicOptions[0], GameConfig.centerX, GameConfig.centerY, Graphics.HCENTER | Graphics.TOP);
			        else
			        	g.drawString(musicOptions[1], GameConfig.centerX, GameConfig.centerY, Graphics.HCENTER | Graphics.TOP);
		        }
		        else if(state == 4)
		        {
    				drawSprites(g,0,1,selectedIndex,GameConfig.centerX,20);
         	g.setColor(0xffffff);
			        g.setFont(GameConfig.font);
			       for(int i=0; i<GameConfig.highScores.length; ++i )
			       {
			            // Two columns at a quarter and at three quarters of the width: on a 240 px
			            // screen the rank sits at x 60 and the score at x 180, with rows 18 px
			            // apart from y 100.
			            g.drawString("No."+String.valueOf(i+1), GameConfig.centerX>>1, 100+i*18, Graphics.HCENTER | Graphics.TOP );
			            g.drawString(String.valueOf(GameConfig.highScores[i]), GameConfig.centerX+(GameConfig.centerX>>1), 100+i*18, Graphics.HCENTER | Graphics.TOP );
			       }
		        }
    			break;
    	}
    }
    
    private void drawSprites(Graphics g,int pos,int anim,int frame,int drawX,int drawY)
    {
    	// Each frame entry is a flat list of triples. For example, {7,-9,-2, 8,11,1} has six
    	// values and so two sprites: sprite 7 at (drawX-9, drawY-2) and sprite 8 at (drawX+11,
    	// drawY+1).
    	int spriteCount=frameTable[pos][anim][frame].length/3;
    	
    	for(int q=0;q<spriteCount;q++)
    	{
    		int spriteIndex=frameTable[pos][anim][frame][q*3];
        	int imageX=drawX+frameTable[pos][anim][frame][q*3+1];
        	int imageY=drawY+frameTable[pos][anim][frame][q*3+2];
        	int width,height,imageIndex,sourceX;
        	width=spriteTable[spriteIndex][3];
			height=spriteTable[spriteIndex][4];
			imageIndex=spriteTable[spriteIndex][0];
			sourceX=spriteTable[spriteIndex][1];
    	
    		// A five-column row is drawn centred on (imageX, imageY) through drawClippedImage,
    		// which cuts the region (source x, source y, width, height) out of the image named in
    		// column 0.
    		if (spriteTable[spriteIndex].length == 5) 
            {
               GameConfig.drawClippedImage(g, GameConfig.screenWidth, GameConfig.screenHeight,images[imageIndex],imageX,imageY,width,height,sourceX,spriteTable[spriteIndex][2],1);
            } 
            else if(spriteTable[spriteIndex].length == 6) 
            {
                 if( spriteTable[spriteIndex][5] == 1 )                 
         	        g.drawRegion(images[imageIndex],sourceX,spriteTable[spriteIndex][2],width,height, Sprite.TRANS_ROT270, imageX, imageY, Graphics.HCENTER | Graphics.VCENTER);
                 else if(spriteTable[spriteIndex][5] == 2)
         	        g.drawRegion(images[imageIndex],sourceX,spriteTable[spriteIndex][2],width,height, Sprite.TRANS_ROT180, imageX, imageY, Graphics.HCENTER | Graphics.VCENTER);
         	     else if(spriteTable[spriteIndex][5] == 3)
         	        g.drawRegion(images[imageIndex],sourceX,spriteTable[spriteIndex][2],width,height, Sprite.TRANS_ROT90,imageX, imageY, Graphics.HCENTER | Graphics.VCENTER);
         	     else if(spriteTable[spriteIndex][5] == 4)
         	        g.drawRegion(images[imageIndex],sourceX,spriteTable[spriteIndex][2],width,height, Sprite.TRANS_MIRROR,imageX, imageY, Graphics.HCENTER | Graphics.VCENTER);
         	     else if(spriteTable[spriteIndex][5] == 5)
         	        g.drawRegion(images[imageIndex],sourceX,spriteTable[spriteIndex][2],width,height, Sprite.TRANS_MIRROR_ROT180,imageX, imageY, Graphics.HCENTER | Graphics.VCENTER);
   
            } 
            else 
            {
                 System.out.println( "Image id wrong!" );
            }
    		
    	}
    }
    
    

    public final void update( long dt )
    {
    	switch(state)
    	{
    		case 0:
    			// advance the animation once per elapsed 100 ms, keeping the remainder
    			long steps = (dt + timeAccum) / 100L;
    			// Worked example: with timeAccum 30 and dt 250, steps = 280 / 100 = 2 and
    			// timeAccum becomes 80. animFrame still moves on by only one frame, however many
    			// steps have passed.
    			timeAccum += dt - steps * 100L;
        		if (steps > 0L) 
        		{
            		// After the last of the three title frames it wraps back to 0.
            		if ((animFrame <frameTable[0][0].length-1))
            			animFrame++;
            		else
                		animFrame = 0;
        		}
        		break;
        	default:
        		break;
        }
    }

    public final void handleKey(int key)
    {
    	switch(state)
    	{
    		case 0:
    			switch(key)
    			{
    				// 52 and 54 are the Canvas codes for keys 4 and 6. Moving up from 0 wraps to 5
    				// and moving down from 5 wraps to 0, matching the six label frames.
    				case 3:
    				case 52:
    					if ( selectedIndex > 0 )
            				--selectedIndex;
            			else
                			selectedIndex = 5;
            			break;
            		case 4:
            		case 54:
                		if ( selectedIndex < 5 )
                    		++selectedIndex;
                		else
                    		selectedIndex = 0;
                		break;
                	case 6:
                	case 5:
                		// Item 5 stops the game thread and item 0 asks the canvas to load the
                		// game; both return and leave the menu state unchanged. Items 1 to 4 open
                		// the sub page with the same number.
                		if( selectedIndex == 5 )
                		{
                    		canvas.stopThread();
                    		return;
                		}
                		if( selectedIndex == 0 ) 
                		{
    						canvas.beginLoading();
                			return;
                		} 
                		else if( selectedIndex == 4 ) 
                		{
                    		state = 4;
                		} 
                		else if( selectedIndex==1 ) 
                    		state = 1;
                		else if ( selectedIndex==2 ) 
                    		state = 2;
                		else if ( selectedIndex==3 ) 
                    		state = 3;   
                		break;
                	default:
                		break;
    			}
    			break;
    		case 1:
    			// Key 7 returns to the main menu from every sub page and resets the help scroll.
    			if( key == 7 )
                {
                    scrollOffset = 0;
                    state = 0;
                    return;
                }
                // On the music page the action keys flip the shared flag, and paint reads it to
                // choose which label to draw.
                if( key==6 || key==5 )
                    GameConfig.musicOn = !GameConfig.musicOn;
                break;
            	case 2:
            	case 4:
            		if( key == 7 )
            		{
            			scrollOffset = 0;
                		state = 0;
                		return;
            		}
            		break;
            	case 3:           
                	if( key == 7 ) 
                	{
                    	scrollOffset = 0;
                    	state = 0;
                    	return;
                	}
                	// 50 and 56 are the Canvas codes for keys 2 and 8. Scrolling stops at 0 and at
                	// helpText.length - visibleLines, so the five drawn lines stay inside the
                	// array.
                	if( key==1 || key==50) 
                	{
                    	if ( scrollOffset > 0 )
                        	--scrollOffset;
                	} 
                	else if( key==2 || key==56 ) 
                	{
                   		if ( scrollOffset < helpText.length - visibleLines )
                       		++scrollOffset;
                	}
                	break;
        }
    }

}
