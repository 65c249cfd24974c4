import javax.microedition.lcdui.Graphics;

/**
 * The player stands at the bottom of the screen and shoots straight up at bouncing balls. Wave n
 * has n balls; a ball that touches the player, or key 7, ends the game. Positions are kept in
 * thousandths of a pixel, so a speed in pixels per second times dt in ms moves them exactly.
 */
public final class GameScene
{
    private static final int PLAYER_WIDTH = 24;
    private static final int PLAYER_HEIGHT = 12;
    private static final int PLAYER_SPEED = 120;
    private static final int SHOT_SPEED = 300;
    private static final int BALL_RADIUS = 8;
    private static final int BALL_SPEED = 60;

    private GameCanvas canvas = null;
    private int playerX = 0;
    private int playerTop = 0;
    private int direction = 0;

    private boolean shotActive = false;
    private int shotX = 0;
    private int shotY = 0;

    private int wave = 0;
    private int ballCount = 0;
    private int[] ballX = null;
    private int[] ballY = null;
    private int[] ballSpeedX = null;
    private int[] ballSpeedY = null;

    private int score = 0;
    private boolean quit = false;

    public GameScene( GameCanvas canvas )
    {
        this.canvas = canvas;
        playerX = GameConfig.centerX * 1000;
        playerTop = ( GameConfig.screenHeight - PLAYER_HEIGHT - 4 ) * 1000;
        startWave( 1 );
    }

    // ball i of n starts at the (i+1)th of n+1 even steps across the top, falling, every other one
    // heading left
    private void startWave( int n )
    {
        wave = n;
        ballCount = n;
        ballX = new int[n];
        ballY = new int[n];
        ballSpeedX = new int[n];
        ballSpeedY = new int[n];
        for( int i = 0; i < n; ++i )
        {
            ballX[i] = ( i + 1 ) * GameConfig.screenWidth * 1000 / ( n + 1 );
            ballY[i] = ( 40 + ( i % 3 ) * 20 ) * 1000;
            ballSpeedX[i] = ( i % 2 == 0 ) ? BALL_SPEED : -BALL_SPEED;
            ballSpeedY[i] = BALL_SPEED + 20;
        }
    }

    public final void paint( Graphics g )
    {
        g.setColor( 0x000000 );
        g.fillRect( 0, 0, GameConfig.screenWidth, GameConfig.screenHeight );
        g.setColor( 0xff4040 );
        for( int i = 0; i < ballCount; ++i )
            g.fillArc( ballX[i] / 1000 - BALL_RADIUS, ballY[i] / 1000 - BALL_RADIUS, BALL_RADIUS * 2, BALL_RADIUS * 2, 0, 360 );
        g.setColor( 0x40ff40 );
        g.fillRect( playerX / 1000 - ( PLAYER_WIDTH >> 1 ), playerTop / 1000, PLAYER_WIDTH, PLAYER_HEIGHT );
        g.setColor( 0xffffff );
        if( shotActive )
            g.drawLine( shotX / 1000, shotY / 1000, shotX / 1000, shotY / 1000 + 8 );
        g.setFont( GameConfig.font );
        g.drawString( "Score:" + score, 2, 2, Graphics.LEFT | Graphics.TOP );
    }

    public final void update( long dt )
    {
        if( quit )
        {
            endGame();
            return;
        }
        int width = GameConfig.screenWidth * 1000;
        int height = GameConfig.screenHeight * 1000;
        int halfWidth = PLAYER_WIDTH * 500;
        int r = BALL_RADIUS * 1000;

        playerX = Math.max( halfWidth, Math.min( width - halfWidth, playerX + (int) ( direction * PLAYER_SPEED * dt ) ) );
        if( shotActive )
        {
            shotY -= SHOT_SPEED * dt;
            if( shotY < 0 )
                shotActive = false;
        }
        // Going from the last ball down, a hit ball is replaced by the last one, already moved.
        for( int i = ballCount - 1; i >= 0; --i )
        {
            ballX[i] += ballSpeedX[i] * dt;
            ballY[i] += ballSpeedY[i] * dt;
            if( ballX[i] < r || ballX[i] > width - r )
            {
                ballX[i] = Math.max( r, Math.min( width - r, ballX[i] ) );
                ballSpeedX[i] = -ballSpeedX[i];
            }
            if( ballY[i] < r || ballY[i] > height - r )
            {
                ballY[i] = Math.max( r, Math.min( height - r, ballY[i] ) );
                ballSpeedY[i] = -ballSpeedY[i];
            }
            if( shotActive && Math.abs( shotX - ballX[i] ) <= r && Math.abs( shotY - ballY[i] ) <= r )
            {
                shotActive = false;
                score += 10;
                --ballCount;
                ballX[i] = ballX[ballCount];
                ballY[i] = ballY[ballCount];
                ballSpeedX[i] = ballSpeedX[ballCount];
                ballSpeedY[i] = ballSpeedY[ballCount];
            }
            else if( ballY[i] + r > playerTop && Math.abs( ballX[i] - playerX ) < r + halfWidth )
            {
                endGame();
                return;
            }
        }
        if( ballCount == 0 )
            startWave( wave + 1 );
    }

    // The score takes its place in the high scores, kept high to low, when it beats the lowest;
    // the list is saved to record 1 and the canvas goes back to the menu.
    private void endGame()
    {
        int[] scores = GameConfig.highScores;
        int i = scores.length - 1;
        if( score > scores[i] )
        {
            for( ; i > 0 && scores[i - 1] < score; --i )
                scores[i] = scores[i - 1];
            scores[i] = score;
        }
        SaveData.open( GameConfig.recordStoreName, true );
        SaveData.writeInts( 1, scores );
        SaveData.close();
        canvas.beginReturn();
    }

    // Keys arrive already mapped by KeyMapper.mapKey: 3/52 and 4/54 move while held, 5/53 shoots.
    public final void handleKey( int key )
    {
        switch( key )
        {
            case 3:
            case 52:
                direction = -1;
                break;
            case 4:
            case 54:
                direction = 1;
                break;
            case 5:
            case 53:
                if( !shotActive )
                {
                    shotX = playerX;
                    shotY = playerTop;
                    shotActive = true;
                }
                break;
            case 7:
                // ended on the loop thread, by update
                quit = true;
                break;
            default:
                break;
        }
    }

    public final void handleKeyReleased( int key )
    {
        if( ( ( key == 3 || key == 52 ) && direction < 0 ) || ( ( key == 4 || key == 54 ) && direction > 0 ) )
            direction = 0;
    }
}
