package games.traffic.racing.in.car;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer that configures projection, HUD offsets, joystick positions and run state from the
 * surface size, all stored as static fields on BHEngine.
 */
public class BHGameRenderer implements GLSurfaceView.Renderer {


    private int[] mTexture;



    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Overwritten with 0 further down, so the value from AutoKiirusAlg does not survive this
        // method.
        BHEngine.AutoKiirus = BHEngine.AutoKiirusAlg;
        gl.glViewport(0, 0, width, height);
        BHEngine.Viewport_KORGUS = height;
        BHEngine.Viewport_LAIUS = width;

        float ratio = BHEngine.Viewport_LAIUS / BHEngine.Viewport_KORGUS;
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        // 50 degree vertical field of view, clipping everything nearer than 0.05 or farther than
        // 600 units.
        GLU.gluPerspective(gl, 50.0f, ratio, 0.05f, 600.0f);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();


        BHEngine.bCockpit = true;
        BHEngine.JoystickLeft_dY = -0.0290000000f;


        BHEngine.nScaler =  0.1000000f;

        // portrait defaults, overridden below for landscape
        BHEngine.Portrait = true;
        // These portrait values stay in effect unless the width > height branch below replaces
        // them.
        BHEngine.n = -(BHEngine.ScreenWith / BHEngine.Screen_Height) / 2.35f;
        BHEngine.ny = -(BHEngine.Screen_Height / BHEngine.ScreenWith) / 3.65f;
        BHEngine.ny *= BHEngine.niJagaja;
        BHEngine.JoystickFire_dY = BHEngine.ny * 0.5f;
        BHEngine.JoystickLeft_dY = BHEngine.ny;


        // The orientation test here uses ScreenWith and Screen_Height, while the landscape block
        // further down tests the width and height passed in, so the two can disagree.
        if (BHEngine.ScreenWith > BHEngine.Screen_Height) {
            BHEngine.PLAYER_PYSS_deltaXnihe = -(BHEngine.ScreenWith * BHEngine.PLAYER_PYSS_SCREENWKOEF_LAND);
            BHEngine.PLAYER_PYSS_deltaYkaugus = BHEngine.PLAYER_PYSS_deltaYkaugusLand;
        } else {
            BHEngine.PLAYER_PYSS_deltaXnihe = -(BHEngine.ScreenWith * BHEngine.PLAYER_PYSS_SCREENWKOEF_PORT);
            BHEngine.PLAYER_PYSS_deltaYkaugus = BHEngine.PLAYER_PYSS_deltaYkaugusPort;
        }


        // 700 splits smaller screens from HD layouts; the landscape block uses the same cutoff.
        if (BHEngine.ScreenWith < 700) {
            BHEngine.SCORE_dx = BHEngine.SCORE_dxPORT;
            BHEngine.HEALTH_dx = BHEngine.HEALTH_dxPORT;
            BHEngine.AMMO_dx = BHEngine.AMMO_dxPORT;
            BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_PORT;
        } else {
            BHEngine.SCORE_dx = BHEngine.SCORE_dxPORTHD;
            BHEngine.HEALTH_dx = BHEngine.HEALTH_dxPORTHD;
            BHEngine.AMMO_dx = BHEngine.AMMO_dxPORTHD;
            BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_PORTHD;
        }
        BHEngine.SCORE_dxkoef = BHEngine.SCORE_dxkoefport;

        // Landscape replaces n, the HUD offsets, ny, the joystick Y values and nScaler set above,
        // and clears Portrait.
        if (width > height)
        {
                BHEngine.n = -(BHEngine.ScreenWith / BHEngine.Screen_Height) / 2.0f;
                BHEngine.SCORE_dxkoef = BHEngine.SCORE_dxkoefland;
                float JoystickXdelta;
            if (BHEngine.ScreenWith < 700) {
                BHEngine.SCORE_dx = BHEngine.SCORE_dxLAND;
                BHEngine.HEALTH_dx = BHEngine.HEALTH_dxLAND;
                BHEngine.AMMO_dx = BHEngine.AMMO_dxLAND;
                BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_LAND;
                JoystickXdelta = 1.9f;
            } else {
                BHEngine.SCORE_dx = BHEngine.SCORE_dxLANDHD;
                BHEngine.HEALTH_dx = BHEngine.HEALTH_dxLANDHD;
                BHEngine.AMMO_dx = BHEngine.AMMO_dxLANDHD;
                BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_LANDHD;
                JoystickXdelta = 1.45f;
            }

            // Larger screens divide by 1.45 instead of 1.9, which pushes the joystick farther from
            // the centre.
            BHEngine.ny = -(BHEngine.Screen_Height / BHEngine.ScreenWith) / JoystickXdelta;
            BHEngine.ny *= BHEngine.niJagaja;
            BHEngine.JoystickLeft_dY = BHEngine.ny;
            BHEngine.JoystickFire_dY = BHEngine.ny * 0.1f;
            BHEngine.nScaler =  0.1250000000f;
            BHEngine.Portrait = false;


        }
        // Runs after both branches, so niJagaja scales n in either orientation.
        BHEngine.n *= BHEngine.niJagaja;
        BHEngine.JoystickLeft_dX = BHEngine.n;


        BHEngine.PLAYER_POORA_DELTAX_KORDAJA = 1.0f / ((BHEngine.ScreenWith/2) / BHEngine.xTouch_Turn_Kiirus);
        BHEngine.PLAYER_POORA_DELTAY_KORDAJA = 1.0f / ((BHEngine.Screen_Height/2.0f) / BHEngine.xTouch_Turn_Kiirus);
        // This replaces the HEALTH_dx chosen by the branches above; the HUD and joysticks are then
        // placed relative to JoystickLeft_dX.
        BHEngine.HEALTH_dx = BHEngine.JoystickLeft_dX * 1.05f;
        BHEngine.JoystickLeft_dYCalculated = (BHEngine.JoystickLeft_dY_Baas - (BHEngine.Screen_Height / 2.0f)) * BHEngine.JoystickCalculatedScaler;
        if (BHEngine.ScreenWith < 699) {
            BHEngine.JoystickLeft_dXCalculated = BHEngine.JoystickLeft_dX;
            BHEngine.JoystickLeft_dYCalculated = BHEngine.JoystickLeft_dY;
            BHEngine.JoystickVaheta_dXCalculated = BHEngine.JoystickLeft_dXCalculated;
        }
        // Later assignments win: this line and those down to the JoystickLeft values override the
        // results of the small screen block above.
        BHEngine.JoystickVaheta_dXCalculated = BHEngine.HEALTH_dx * 0.9f;
        BHEngine.JoystickFire_dX = BHEngine.JoystickLeft_dXCalculated * 0.75f;
        BHEngine.JoystickFire_dX = BHEngine.HEALTH_dx * 0.6f;
        BHEngine.JoystickFire_dY = BHEngine.JoystickFire_dY / 10f;
        BHEngine.JoystickLeft_dXCalculated = BHEngine.HEALTH_dx * 0.7f;
        BHEngine.JoystickLeft_dYCalculated = BHEngine.AMMO_y * 0.7f;
        BHEngine.JoystickKopter_dX = -BHEngine.JoystickVaheta_dXCalculated * 0.9f;
        // Each surface change restarts the run: distance, speed, player car and countdown are
        // reset.
        BHEngine.Distance = 0.0f;
        BHEngine.AutoKiirus = 0.0f;
        BHEngine.minuAuto.setReset();


        BHEngine.JoystickVaheta_dY = BHEngine.JoystickLeft_dYCalculated * 0.8f;
        BHEngine.ClockAlgus = 0;
        // Final start value is ClockAlgusMax; the 0 above does not persist.
        BHEngine.ClockAlgus = BHEngine.ClockAlgusMax;
        BHEngine.ClockAlgusSekundid = BHEngine.ClockAlgusSekundidMax;
        BHEngine.ClockAlgusDisplayStatus = 0;
        BHEngine.bAlgus = true;
        BHEngine.ClockStatusTagurpidi = BHEngine.ClockAlgusSekundidMax;



        // A new texture name is generated every time the surface changes.
        this.createTexture(gl, 800, 200);
        if (BHEngine.bLogisse)
            System.out.println("T59 bAlgus läks trueks, onSurfaceChanged vist mTexture[0]" + mTexture[0]);
        System.out.println("T59 onSurfChanged");

    }

    private void createTexture(GL10 gl, int width, int height) {
        mTexture = new int[1];
        gl.glGenTextures(1, mTexture, 0);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);

        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);

        // allocate texture storage without initial pixel data
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, width, height, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_SHORT_5_6_5, null);

    }
}
