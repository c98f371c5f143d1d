/*
 * Runs fx2x.main on the Swing event thread before each test, finds the visible JFrame it opened
 * and takes component 0 of its content pane as p, then drives p only by dispatching action and
 * mouse events or setting text in its fields. After each event the helpers repaint p and copy the
 * pixels of the static fx2x.img into rgb, so tests read colors from that copy and numbers from the
 * static fields of fx2x.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.DoubleUnaryOperator;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Les travaux de fx2x, menes dans la fenetre ouverte par main (sous Xvfb). */
class fx2xTest {

    JFrame fenetre;
    fx2x p;
    int[] rgb;     // pixels de l'image, copies sur le fil des evenements

    @BeforeEach
    void ouvre() throws Exception {
        SwingUtilities.invokeAndWait(() -> fx2x.main(new String[0]));
        // The last visible JFrame in the list wins; frames disposed by ferme are no longer
        // visible, so they are skipped in later tests.
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && f instanceof JFrame) fenetre=(JFrame)f;
        p=(fx2x)fenetre.getContentPane().getComponent(0);
        peint();
    }

    @AfterEach
    void ferme() throws Exception {
        // Without disposing, every test would leave another visible window behind.
        SwingUtilities.invokeAndWait(() -> fenetre.dispose());
    }

    void peint() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Painting and copying happen in the same event-thread task, so rgb matches the image
            // drawn by this call.
            p.paint(p.getGraphics());
            // Rows are p.gw pixels wide with no padding, which is what the index in pixel assumes.
            rgb=((BufferedImage)fx2x.img).getRGB(0,0,p.gw,p.gh,null,0,p.gw);
        });
    }

    void clic(Button b) throws Exception {
        // The event is dispatched directly, so no real click on screen is needed.
        SwingUtilities.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b,ActionEvent.ACTION_PERFORMED,b.getLabel())));
        peint();
    }

    void saisit(TextField t, String s) throws Exception {
        // Text is set off the event thread, and only the click on p.ok makes p read it.
        t.setText(s);
        clic(p.ok);
    }

    void souris(int id, int X, int Y) throws Exception {
        // Each event is a single-click press of button 1 with no modifiers and time 0.
        SwingUtilities.invokeAndWait(() -> p.dispatchEvent(new MouseEvent(p,id,0L,0,X,Y,1,false,MouseEvent.BUTTON1)));
        peint();
    }

    void glisse(int X1, int Y1, int X2, int Y2) throws Exception {
        souris(MouseEvent.MOUSE_PRESSED,X1,Y1);
        // One drag to the midpoint, then one to the end, so the handler sees two distinct motion
        // steps; for (100,50) to (200,10) the middle step is (150,30).
        souris(MouseEvent.MOUSE_DRAGGED,(X1+X2)/2,(Y1+Y2)/2);
        souris(MouseEvent.MOUSE_DRAGGED,X2,Y2);
        souris(MouseEvent.MOUSE_RELEASED,X2,Y2);
    }

    int pixel(int X, int Y) {
        // The mask drops the alpha byte, so colors compare as 0xRRGGBB.
        return rgb[Y*p.gw+X] & 0xFFFFFF;
    }

    // vrai si un pixel de cette couleur est dans le rectangle
    boolean ecrit(int X1, int Y1, int X2, int Y2, int couleur) {
        // Upper bounds are exclusive, like in a Java loop over a rectangle of width X2-X1.
        for (int X=X1; X < X2; X++)
            for (int Y=Y1; Y < Y2; Y++)
                if (pixel(X,Y)==couleur) return true;
        return false;
    }

    // la courbe de f, colonne par colonne (-1 ou f n'est pas definie)
    void courbe(int[] yf, DoubleUnaryOperator f) {
        // Every 7th column is checked, and rows may differ by 1 pixel from rounding.
        for (int c=0; c < fx2x.R.XMAX; c+=7) {
            double y=f.applyAsDouble(fx2x.R.x(c));
            if (Double.isNaN(y)) assertEquals(-1,yf[c],"colonne "+c);
            else assertEquals(fx2x.R.Y(y),yf[c],1,"colonne "+c);
        }
    }

    @Test
    void demarrage() {
        assertEquals("fx2x",fenetre.getTitle());
        assertEquals(800,fenetre.getWidth());
        assertEquals("sin x",p.tf.getText());
        assertEquals("50.0",p.tux.getText());
        assertEquals("50.0",p.tuy.getText());
        assertEquals("2.0",p.tpente.getText());
        assertEquals("Affichage mx",p.amx.getLabel());
        assertEquals(p.getWidth()/2,fx2x.R.X0);
        assertEquals(p.getHeight()/2,fx2x.R.Y0);
        courbe(p.Yf,Math::sin);
        assertEquals(0x00FFFF,pixel(100,p.Yf[100]));
        assertEquals(0xFF0000,pixel(fx2x.R.X0,fx2x.R.Y0+150));
        assertEquals(1.0,fx2x.T.x);
        assertEquals(Math.sin(2.0),fx2x.T.y,1e-12);
    }

    @Test
    void fonction() throws Exception {
        saisit(p.tf,"x^2-1");
        courbe(p.Yf,x -> x*x-1);
        assertEquals(3.0,fx2x.S.y,1e-12);
        assertEquals(3.0,fx2x.T.y,1e-12);
        saisit(p.tf,"x^2 +");
        assertTrue(p.erreur);
        assertFalse(ecrit(0,0,fx2x.R.XMAX,fx2x.R.YMAX,0x00FFFF),"pas de courbe");
        // Looks for the error message in a strip near the bottom left of the drawing area.
        assertTrue(ecrit(2,fx2x.R.YMAX-22,80,fx2x.R.YMAX-8,0xFF0000),"Erreur de syntaxe");
    }

    @Test
    void unites() throws Exception {
        p.tux.setText("25");
        // tux is set without a click and is only read when tuy is submitted.
        saisit(p.tuy,"100");
        assertEquals(25.0,fx2x.R.unitex);
        assertEquals(100.0,fx2x.R.unitey);
        courbe(p.Yf,Math::sin);
        // Both values are invalid, so both fields go back to the last accepted values and the unit
        // is unchanged.
        p.tux.setText("-3");
        saisit(p.tuy,"abc");
        assertEquals("25.0",p.tux.getText());
        assertEquals("100.0",p.tuy.getText());
        assertEquals(25.0,fx2x.R.unitex);
    }

    @Test
    void pente() throws Exception {
        saisit(p.tpente,"0.5");
        assertEquals(0.5,fx2x.S.x);
        assertEquals(Math.sin(0.5),fx2x.T.y,1e-12);
        // A rejected slope restores the field text and leaves S.x at 0.5.
        saisit(p.tpente,"abc");
        assertEquals("0.5",p.tpente.getText());
        assertEquals(0.5,fx2x.S.x);
    }

    @Test
    void affichageCourbe() throws Exception {
        clic(p.ac);
        courbe(p.Yf2,x -> Math.sin(2*x));
        assertEquals(0x0000FF,pixel(100,p.Yf2[100]));
        clic(p.ac);
        // A second click on the same button turns the second curve off again.
        assertNotEquals(0x0000FF,pixel(100,p.Yf2[100]));
    }

    @Test
    void affichageMx() throws Exception {
        // milieu du segment [PQ], vert tant que la construction passe par y=x
        int X=fx2x.R.X(0.5), Y=fx2x.R.Y(2.0);
        assertEquals(0x00FF00,pixel(X,Y));
        clic(p.amx);
        assertEquals(0xFFFFFF,pixel(X,Y));
        assertEquals(0x00FF00,pixel(fx2x.R.X(2.0),fx2x.R.Y(0.5)));   // segment S mx
        clic(p.amx);
        assertEquals(0x00FF00,pixel(X,Y));
    }

    @Test
    void deplacementDeX() throws Exception {
        // The drag ends 40 pixels above the axis, yet M must keep y=0.
        glisse(fx2x.R.X(1.0),fx2x.R.Y(0.0),fx2x.R.X(3.0),fx2x.R.Y(0.0)-40);
        assertEquals(3.0,fx2x.M.x,1e-12);
        assertEquals(0.0,fx2x.M.y,1e-12);
        assertEquals(6.0,fx2x.P.y,1e-12);
        assertEquals(6.0,fx2x.S.x,1e-12);
        assertEquals(3.0,fx2x.T.x,1e-12);
        assertEquals(Math.sin(6.0),fx2x.T.y,1e-12);
    }

    @Test
    void deplacementDeO() throws Exception {
        int X0=fx2x.R.X0, Y0=fx2x.R.Y0;
        // Grabbing the origin pixel moves X0 and Y0 by the drag offsets without changing the
        // units.
        glisse(X0,Y0,X0-100,Y0-50);
        assertEquals(X0-100,fx2x.R.X0);
        assertEquals(Y0-50,fx2x.R.Y0);
        assertEquals(50.0,fx2x.R.unitex);
    }

    @Test
    void deplacementDeI() throws Exception {
        int X0=fx2x.R.X0, Y0=fx2x.R.Y0;
        // The start pixel is the point (1,1) at 50 pixels per unit; after the drag that point sits
        // 100 pixels right and 25 pixels up, so the units become 100 and 25.
        glisse(X0+50,Y0-50,X0+100,Y0-25);
        assertEquals(100.0,fx2x.R.unitex);
        assertEquals(25.0,fx2x.R.unitey);
        assertEquals("100.0",p.tux.getText());
        assertEquals("25.0",p.tuy.getText());
        assertEquals(X0,fx2x.R.X0);
    }

    @Test
    void coordonneesDeLaSouris() throws Exception {
        souris(MouseEvent.MOUSE_MOVED,fx2x.R.X0+100,fx2x.R.Y0-100);
        assertEquals(Cursor.DEFAULT_CURSOR,p.getCursor().getType());
        assertTrue(ecrit(2,30,40,52,0x000000),"coordonnees de la souris en haut a gauche");
        // One pixel from the origin lies within the grab zone, so the cursor turns to a hand.
        souris(MouseEvent.MOUSE_MOVED,fx2x.R.X0+1,fx2x.R.Y0-1);
        assertEquals(Cursor.HAND_CURSOR,p.getCursor().getType());
    }

    // lecture des expressions : priorites, moins unaire, parentheses, max/min, pi et e
    @Test
    void lectureDesExpressions() throws Exception {
        String[] textes={"1+2*x^2","1-x^2*3","2^x/2/2","-x^2","2*(x+1)","max(x,1)","min(x,1)","pi*sin x","e^x"};
        DoubleUnaryOperator[] f={x -> 1+2*x*x, x -> 1-x*x*3, x -> Math.pow(2,x)/4, x -> -x*x, x -> 2*(x+1),
                                 x -> Math.max(x,1), x -> Math.min(x,1), x -> Math.PI*Math.sin(x), Math::exp};
        for (int i=0; i < textes.length; i++) {
            saisit(p.tf,textes[i]);
            assertFalse(p.erreur,textes[i]);
            courbe(p.Yf,f[i]);
        }
    }

    // pas de pixel ou f n'est pas definie
    @Test
    void valeursNonDefinies() throws Exception {
        saisit(p.tf,"sqrt(x)");
        courbe(p.Yf,x -> x < 0 ? Double.NaN : Math.sqrt(x));
        saisit(p.tf,"asin x");
        courbe(p.Yf,x -> Math.abs(x) > 1 ? Double.NaN : Math.asin(x));
        saisit(p.tf,"1/x");
        // x=0 falls on column X0, where 1/x is not finite, yet no syntax error is reported.
        assertEquals(-1,p.Yf[fx2x.R.X0]);
        assertFalse(p.erreur);
    }

    @Test
    void motInconnu() throws Exception {
        saisit(p.tf,"foo x");
        assertTrue(p.erreur);
        courbe(p.Yf,x -> Double.NaN);
    }
}
