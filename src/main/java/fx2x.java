import geo.Droite;
import geo.PointLibre;
import geo.PointSurDroite;
import geo.Pt;
import geo.Repere;
import geo.Segment;

import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.JFrame;

/** Trace la courbe de f et construit, a partir de M(x,0), le point T(x, f(mx)). */
public class fx2x extends Panel implements MouseListener,MouseMotionListener,ActionListener {

    static final long serialVersionUID = 180112L;
    static Image img;
    static Graphics g;

    /**
     * The geometry objects are static, so every fx2x instance shares them; they are created on the
     * first paint, which is why mouseMoved checks I, O and M for null.
     */
    static Repere R;
    static PointLibre O;
    static PointLibre I;
    static PointLibre M;
    static Droite OA;
    static Droite Ox;
    static Droite xy;
    static Pt P;
    static Pt Q;
    static Pt R1;
    static Pt S;
    static Pt T;
    static Pt Mpente;

    static Segment MP;
    static Segment MT;
    static Segment QR;
    static Segment RS;
    static Segment ST;
    static Segment SMp;
    static Segment PQ;
    double pente;        // pente droite OA
    TextField tf;        // f(x)
    TextField tux;       // entree de ux
    TextField tuy;	     // entree de uy
    TextField tpente;    // entree pour la pente
    Button ok;           // valide changement param
    Button ac;           // affichage de la courbe de f(mx)
    Button amx;
    static StringTokenizer st;
    /**
     * Postfix program: each constant is stored as the pair 0, value; x as 1, pi as -1, e as -2;
     * each function or operator as its code from operatorCode.
     */
    double[] liste;   // liste de donnees 
    int nliste;
    /**
     * Starts at 0, so the first addListe call allocates 20 slots; pile is always given the same
     * length as liste.
     */
    int max;          // capacite de la liste
    /**
     * One screen ordinate per pixel column; -1 marks a column with no value and puts that pixel
     * just above the visible area.
     */
    int[] Yf;         // ordonnees de f(x)
    int[] Yf2;	     // ordonnees de f(mx)
    boolean erreur;   // erreur de syntaxe dans l'expression
    /**
     * Tells parseToken whether the last list entry is an operator that a following tighter
     * operator may move behind itself.
     */
    boolean der;      // vrai si le dernier element lu est un operateur
    boolean dernbr;
    boolean resval;   // vaut false si erreur de calcul
    boolean bac;      // affichage de f(mx) si vrai
    boolean bamx;     // affichage mx si vrai
    int X,Y;          // position souris
    double[] pile;    // evaluation de l'expression decomposee dans liste
    int npile;        // nombre d'elements de la pile
    Random rnd;       // generateur de nombres aléatoires
    double ux,uy;     // unites des axes en pixels
    String sfx;       // expression de f(x) par defaut
	int gw,gh;        // graphics width and height
    Font f = new Font("SansSerif", Font.PLAIN, 10);
    String sp;        // coefficient directeur en texte

    /**
     * Must run again whenever the expression text changes, because image only reads the list built
     * here; paint calls it when the buffer is rebuilt and the Ok button calls it.
     */
    private void analyse () {
        // decompose f(x) en une liste de doubles
        erreur=false;
        // Delimiters are returned as tokens, so operators and parentheses arrive one by one;
        // spaces also arrive and are dropped as empty after trim.
        st= new StringTokenizer(tf.getText()," ()*+-/^,",true);
        nliste= 0;
        parse();
    }

    /**
     * Reads tokens until input ends or parseToken returns -1, which only a closing parenthesis
     * causes, so a parse started at "(" stops at its ")". The loop index is passed as niv, so only
     * the first token of a group sees 0.
     */
    private void parse () {
        der=true;
        for ( int i=0; st.hasMoreTokens() && parseToken(i) != -1; i++) {};
    }

    private int parseToken (int niv) {
        int token= -1;
        String t= "";
        while (st.hasMoreTokens() && t.length()==0) t= st.nextToken().trim();
        if (t.length() != 0) {
            String mot;
            try {
                // A numeric token goes in as the pair 0, value, and image reads the value that
                // follows the 0.
                addListe(Double.valueOf(t).doubleValue(),true);
                token= 0;
                der=false;
            } catch (NumberFormatException e1) {
                mot= t.toUpperCase();
                if (mot.equals("X")) {
                    addListe(1.0,false);
                    token= 0;
                    der=false;
                } else {
                    if (mot.equals("PI")) {
                        addListe(-1.0,false);
                        token= 0;
                        der=false;
                    } else {
                        if (mot.equals("E")) {
                            addListe(-2.0,false);
                            token= 0;
                            der=false;
                        } else {
                            if (mot.equals("(")) {
                                parse();
                                token= 0;
                            } else {
                                if (mot.equals(",")) {
                                    parse();
                                    token= 0;
                                } else {
                                    if (mot.equals(")")) {
                                        der=false;
                                    } else {
                                        int op= operatorCode(mot);
                                        // A minus that opens a group is unary: a constant 0 is
                                        // pushed first, so "-x" becomes 0, 0, 1, -22 and evaluates
                                        // as 0 - x.
                                        if (op==-22 && niv==0)
                                            addListe(0.0,true);
                                        // MAX and MIN take their two operands from the following
                                        // token, normally a parenthesized pair split by a comma,
                                        // and the code goes after them so image pops two values.
                                        if (op== 14 || op== 15) {
                                            parseToken(niv);
                                            addListe( op,false);
                                        } else {
                                            int prio = Math . abs ( op);
                                            // Lower magnitude binds tighter: ^ is 20, * and / are
                                            // 21, + and - are 22. The previous entry counts as an
                                            // operator only if der is set and its magnitude is at
                                            // least 20.
                                            int op1 = (niv>0)? (int)liste[nliste-1] : 0;
                                            int prio1 = Math . abs ( op1);
                                            if (prio1 < 20 || !der) prio1= 0;
                                            int op2 = 0;
                                            int prio2 = 0;
                                            // A tighter binary operator lifts the pending looser
                                            // one off the list and puts it back after its own
                                            // right operand. For "2+3*4" the list 0,2,0,3,22 loses
                                            // 22, then becomes 0,2,0,3,0,4,21,22, which evaluates
                                            // to 14.
                                            if (prio >= 20 && prio < prio1) {
                                                nliste--;
                                                if (nliste < 1) op2 = 0;
                                                else op2 = (int)liste[nliste-1];
                                                prio2 = Math . abs( op2 ) ;
                                                if (prio2 < 20) prio2 = 0;
                                                // A second pending operator op2 is lifted too when
                                                // its precedence lies strictly between the new
                                                // operator and op1.
                                                if (prio < prio2 && prio2 < prio1) {
                                                    nliste--;
                                                }
                                            }
                                            boolean xder=der;
                                            // Reads the right operand before appending op, which
                                            // puts the list in postfix order.
                                            token= parseToken(niv) ;
                                            addListe(op,false);
                                            der=xder;
                                            // Re-appends the lifted operators in reverse order of
                                            // removal, so they are applied after the tighter
                                            // operator.
                                            if (prio >= 20) {
                                                if (prio < prio2 && prio2 < prio1)
                                                    addListe(op2,false);
                                                if (prio < prio1)
                                                    addListe(op1,false);
                                            }
                                            // Marks the last entry as an operator so that the next
                                            // binary operator can be compared with it.
                                            der=true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return token;
    }

    /**
     * Unknown names yield 0 and set erreur. Codes 2 to 13 are one-argument functions and 14, 15
     * take two values; for 20 to 22 the magnitude is the precedence and the sign tells / from *
     * and - from +.
     */
    private int operatorCode (String s) {
        int token= 0;
        if(s.equals("ABS")) {
            token=2;
        }
        else {
            if(s.equals("SQRT")) {token=3;}
            else {
                if(s.equals("LN")) {token=4;}
                else {
                    if(s.equals("EXP")) {token=5;}
                    else {
                        if(s.equals("SIN")) {token=6;}
                        else {
                            if(s.equals("COS")) {token=7;}
                            else {
                                if(s.equals("TAN")) {token=8;}
                                else {
                                    if(s.equals("ASIN")) {token=9;}
                                    else {
                                        if(s.equals("ACOS")) {token=10;}
                                        else {
                                            if(s.equals("ATAN")) {token=11;}
                                            else {
                                                if(s.equals("INT")) {token=12;}
                                                else {
                                                    if(s.equals("RND")) {token=13;}
                                                    else {
                                                        if(s.equals("MAX")) {token=14;}
                                                        else {
                                                            if(s.equals("MIN")) {token=15;}
                                                            else {
                                                                if(s.equals("^")) {token=20;}
                                                                else {
                                                                    if(s.equals("*")) {token=21;}
                                                                    else {
                                                                        if(s.equals("/")) {token=-21;}
                                                                        else {
                                                                            if(s.equals("+")) {token=22;}
                                                                            else {
                                                                                if(s.equals("-")) {token=-22;}
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if(token==0) erreur=true;   // code operateur erroné
        return token;
    }

    private void addListe (double p, boolean pl) {
        // Growing at max-1 keeps two free slots, which a constant needs for its 0 marker and
        // value. pile is reallocated rather than copied because it only holds scratch values
        // during image.
        if(nliste >= max-1){
            if(liste==null){
                max=20;
                liste= new double[max];
                pile= new double[max];
            }
            else{
                max*=2;
                double[] xliste= new double[max];
                System.arraycopy(liste,0,xliste,0,liste.length);
                liste=xliste;
                pile= new double[max];
            }
        }
        if(pl) liste[nliste++]=0.0;
        liste[nliste++]=p;
    }

    /**
     * Fills yf for each pixel column by evaluating f at coef times that column's abscissa; paint
     * uses coef 1.0 for f and the slope for f(mx). After a syntax error every remaining column
     * gets -1.
     */
    private void ccourbe (int[] yf, double coef) {
        double y;
        for ( int m=0; m < R.XMAX; m++) {	    
            if ( ! erreur ) {
                // calcule le point y=f(coef*x)
                y= image(coef*R.x(m));
                // changement d'orientation de l'axe des y
                if (resval)
                    yf[m]= R .Y( y);
                else
                    yf[m]=  -1;
            } else
                yf[m]= -1;
        }
    }

    /**
     * Runs the postfix list on pile with x as the variable. It returns NaN and clears resval on a
     * domain error, or sets erreur when the stack underflows or does not end with exactly one
     * value.
     */
    private double image (double x) {
        int i=0;
        int op=0;
        double p,q;
        resval=true;
        // An empty list, such as an empty field, gives NaN without setting erreur, so no curve is
        // drawn and no syntax message appears.
        if (liste==null || nliste==0) {
            resval=false; return Double.NaN;
        }
        npile=0;
	// evaluation de f(x)
        while (i<nliste && !erreur && resval) {
            op=(int)liste[i++];
            if (op== 0) {
                pile[npile++]=liste[i++];
            }else {
                if ( op == 1) {
                    pile[npile++]=x;
                }else {
                    if ( op == -1 ) {
                        pile[npile++]=Math.PI;
                    }else {
                        if ( op == -2 ) {
                            pile[npile++]=Math.E;
                        }else {
                            if (op >=2 && op <14) {
                                // An underflow sets erreur; continue then leaves the loop because
                                // its condition tests erreur.
                                if (npile==0) {erreur=true; continue;}
                                q=pile[--npile];
                                switch(op) {
                                case (2): q=Math . abs ( q ) ;
                                    break;
                                // sqrt, ln, asin and acos check their domain and clear resval,
                                // which stops the loop and drops the point; ln accepts 0.
                                case (3): resval= (q>=0);
                                    q=Math . sqrt( q ) ;
                                    break;
                                case (4): resval= (q>=0.0);
                                    q=Math . log( q ) ;
                                    break;
                                case (5): q=Math . exp( q ) ;
                                    break;
                                case (6): q=Math . sin( q ) ;
                                    break;
                                case ( 7): q=Math . cos( q ) ;
                                    break;
                                case ( 8): q=Math . tan( q ) ;
                                    break;
                                case ( 9): resval=(q>= -1 && q<=1); q=Math . asin( q ) ;
                                    break;
                                case ( 10): resval=(q>= -1 && q<=1); q=Math . acos( q ) ;
                                    break;
                                case ( 11): q=Math . atan( q ) ;
                                    break;
                                case ( 12 ): q=Math . floor( q ) ;
                                    break;
                                // RND scales a uniform draw from [0,1) by q, so its curve changes
                                // on every repaint.
                                case ( 13 ): q=rnd.nextDouble()*q;
                                    break;
                                }
                                pile[npile++]=q;
                            } else {
                                if (npile < 2) { erreur=true; continue;}
                                // q is the deeper, left operand and p the top one; the result
                                // overwrites the left slot, so 2, 3 then -22 leaves -1.
                                q=pile[npile-2]; npile--;
                                p=pile[npile] ;
                                switch(op){
                                case (-22): q-=p; break;
                                case (-21): resval=(p!=0); q/=p; break;
                                case (14): q= Math . max(q,p); break;
                                case (15): q= Math . min(q,p); break;
                                case (20): try {q= Math.pow(q,p);}
                                catch(ArithmeticException exc) { resval=false;}
                                break;
                                case (21): q*=p; break;
                                case (22): q+=p; break;
                                }
                                pile[npile-1]=q;
                            }
                        }
                    }
                }
            }
        }
        // erreur set here persists until the next analyse, so ccourbe then fills every column with
        // -1.
        if (  !resval ) return Double.NaN;
        else 
            if (npile!=1) {erreur=true; return Double.NaN;}
            else  return pile[0];
    }

    /**
     * Builds the control row with f = "sin x", units 50 and slope 2; the frame and points are only
     * created on the first paint.
     */
    public fx2x() {
        super();
        ux=50; uy=50;  // unites par defaut
        sfx="sin x";   // choix de la fonction par defaut
        setBackground(Color.WHITE);
        add(tf=new TextField(30));
        add(new Label("ux"));
        add(tux=new TextField(Double.toString(ux),5));
        add(new Label("uy"));
        add(tuy=new TextField(Double.toString(uy),5));
        add(new Label("m ="));   
        pente=2.0;
        sp=Double.toString(pente);
        add(tpente=new TextField(Double.toString(pente),5));
        add(ok=new Button("Ok"));
	add(ac=new Button("Affichage courbe"));
        add(amx=new Button("Affichage mx"));
        bamx=bac=false;
        rnd=new Random();
        tf.setText(sfx.trim());
        addMouseMotionListener(this);
        addMouseListener(this);
        ok.addActionListener(this);
        ac.addActionListener(this);
        amx.addActionListener(this);
    }

    /**
     * Rounds toward negative infinity to 1/prec: arrondi(1.237,100) is 1.23 and
     * arrondi(-1.231,100) is -1.24.
     */
    private double arrondi(double x, double prec) {
        return ( Math .  floor ( x*prec ) ) /prec;
    }

    /**
     * Skips the default background clear so the off-screen image replaces the screen in one step.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics pg  ) {
        // The buffer and every construction object are rebuilt only on the first paint or after a
        // resize; other repaints update them in place.
        if (img == null ||  gw != getSize().width || gh != getSize().height) {
            gw=getSize().width;
            gh=getSize().height;
            img=createImage(gw,gh);
            g=img.getGraphics();
            g.setFont(f);
            if (R==null) {
                // The origin is placed at the panel centre, with ux and uy pixels per unit.
                R= new Repere(gw/2,gh/2,gw,gh,ux,uy);
                O= new PointLibre(0.0,0.0);
                I= new PointLibre(1.0,1.0);
            } else {
                R.MAJ(gw/2,gh/2, gw,gh, ux, uy);
                O.MAJ(0.0,0.0); I.MAJ(1.0,1.0);
            }
            Yf= new int[R.XMAX];
            if (tf.getText().length() != 0)  {
                analyse();
                ccourbe(Yf,1.0);
            } else {
                for ( int n=0; n < R.XMAX; n++) Yf[n] = - 1;
            }     
	   //objets mathematiques
            OA= new Droite(pente,-1.0,0.0);
            Ox= new Droite(0.0,1.0,0.0);
            xy= new Droite(1.0,-1.0,0.0);
            // M is rebuilt at (1,0) on every resize, so a resize puts it back at x = 1.
            M= new PointSurDroite(1.0,0.0,Ox);
            // Worked case with m=2 and x=1: P(1,2), Q(0,2), R(2,2), Mpente(2,0), S(2,f(2)) and
            // T(1,f(2)); for sin x, T's ordinate is sin 2.
            P= new Pt(M.x,pente*M.x);
            Q= new Pt(0.0,P.y);          // projection de P sur l'axe des y
            R1= new Pt(P.y,P.y);         // point de y=x d'ordonnee mx
            Mpente= new Pt(P.y,0.0);
            Yf2= new int[R.XMAX];
            for ( int m=0; m < R.XMAX; m++ )  Yf2[m] =  - 1;
            S=  new Pt(P.y,image(P.y));     // point de la courbe d'abscisse mx
           
            T= new Pt(M.x,S.y);
            
            MP= new Segment(M,P);
            
            MT= new Segment(M,T);
            QR= new Segment(Q,R1);
            
            PQ= new Segment(P,Q);
            RS= new Segment(R1,S);
             
            ST= new Segment(S,T);
            
            SMp= new Segment(S,Mpente);
        }
        
        g.setFont(f);
	// efface l'image
        g.setColor(getBackground()) ;
        // Clears the whole frame area before redrawing.
        g.fillRect( 0, 0, R.XMAX, R.YMAX );
        if (O.deplace || I.deplace) {
            //test deplacement O
            if ( O.deplace ) {
                // Moving O moves the origin to the pixel where O now sits and keeps the units.
                R.MAJ( R .X(O.x), R .Y(O.y), getSize().width, getSize().height, R.unitex, R.unitey);
            }
            else {
	       //Test deplacement I
                if ( I.x> 0  &&  I.y> 0 ) {
                    ux=R .X(I.x) - R.X0 ;
                    uy=R.Y0 - R .Y( I.y) ;
                    R.MAJ( R.X0, R.Y0, getSize().width, getSize().height, ux, uy);
                    tux.setText(Double.toString(ux));
                    tuy.setText(Double.toString(uy));
                }
            }
            
	    // reperes O(0,0) et points de construction I(1,1) et M(1,0)
            O.MAJ(0.0,0.0);I.MAJ(1.0,1.0);
            M.MAJ(M.x,M.y);
        }
	// recalcul des courbes et des points de construction
        ccourbe(Yf,1.0);
        if (bac)
            ccourbe(Yf2,pente);
        
        // Each construction point is updated from M's abscissa and the current slope in the same
        // order as when it was created, because each one depends on the previous.
        OA.MAJ(pente,-1.0,0.0);
        P.MAJ(M.x,pente*M.x);
        
        Mpente.MAJ(P.y,0.0);
        Q.MAJ(0.0,P.y);
        R1.MAJ(P.y,P.y);

        S.MAJ(P.y,image(P.y));  // f(mx)
        T.MAJ(M.x,S.y);
        MP.MAJ(M,P);
        MT.MAJ(M,T);
        QR.MAJ(Q,R1);
        PQ.MAJ(P,Q);
        RS.MAJ(R1,S);
        ST.MAJ(S,T);
        SMp.MAJ(S,Mpente);
	// affichage des coordonnees de la souris
        g.setColor(Color.BLACK);
        // Shows the pointer position in graph units, rounded down to hundredths.
        g.drawString(" "+arrondi(R .x(X),100.0),2,40);
        g.drawString(" "+arrondi(R .y(Y),100.0),2,50);
	// affichage repere et points O, I et x
        g.setColor( Color.RED );
        R.trace(g);
        O.trace("O",R ,g);
        I.trace("I",R ,g);
        M.trace("x",R,g);
        if (erreur)
            g.drawString("Erreur de syntaxe",2,gh-10);
        else {
  	    // affichage courbe F(x)
            g.setColor(Color.CYAN);
            // Plots one pixel per column without joining them, so steep parts of the curve show
            // gaps.
            for (int i=0; i < R.XMAX; i++) {
                int py= Yf[i];
                g.drawLine(i,py,i,py);
            }
        }
        // The mx view replaces the y=x path through P, Q and R with the single segment from S down
        // to (mx,0).
        if (bamx) {
            // affichage droite mx
            g.setColor( Color.GREEN );
            SMp.trace("",R,g);
            g.setColor(Color.MAGENTA );
            // Labels that point with the slope text, for example "2.0x".
            Mpente.trace(sp+"x",R,g);
        } else {  
    	  // affichage droite y=x
            xy.trace("",R,g);
           //affichage droite OA
            g.setColor(Color.MAGENTA );
            OA.trace("",R,g);
            P.trace("P",R,g);
  	    // affichage traits complementaires
            g.setColor(Color.GREEN );
            MP.trace("",R,g);
            PQ.trace("",R,g);
            QR.trace("",R,g);
            RS.trace("",R,g);
            Q.trace("Q",R,g);
            R1.trace("R",R,g);
        }
        g.setColor(Color.GREEN );
        S.trace("S",R,g);
        MT.trace("",R,g);
        ST.trace("",R,g);
        g.setColor(Color.BLUE);
        if (bac) {
            for (int i=0; i < R.XMAX; i++) {
                int py=Yf2[i];
                g.drawLine(i,py,i,py);
            }
        }
        T.trace("T",R,g);
        // Copies the finished off-screen image to the screen in a single call.
        pg.drawImage(img,0,0,this);
    }
    
    /**
     * Flags at most one point to drag, in the order I, O, M; flags not reached keep their old
     * value, and mouseReleased clears all three.
     */
    public void mousePressed(MouseEvent e)
    {     
    	 X=e.getX();
         Y=e.getY();
         
         
        if ((I.deplace=I.zone(X,Y,R)))  // point a deplacer sous le pointeur ?
            ;
        else if ((O.deplace=O.zone(X,Y,R)))
            ;
        else M.deplace=M.zone(X,Y,R);
    }

    /**
     * Passes the same pointer position to all three points, then repaint recomputes the
     * construction and, for O or I, the frame.
     */
    public void mouseDragged(MouseEvent e) {
        X=e.getX(); Y=e.getY();
        I.bouge(X,Y,R);
        O.bouge(X,Y,R);
        M.bouge(X,Y,R);
        repaint();
    }
    
    public void mouseReleased(MouseEvent e){
        O.deplace=I.deplace=M.deplace=false;
    }

    /**
     * The null checks cover moves before the first paint creates the points; repaint refreshes the
     * coordinate readout.
     */
    public void mouseMoved(MouseEvent e) {
        X=e.getX();
        Y=e.getY();
        if( I != null &&  I.zone(X,Y,R) || O != null && O.zone(X,Y,R) || M != null && M.zone(X,Y,R))
        {
            setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR ));
        // reaffichage
        repaint();
    }

    public void mouseClicked(MouseEvent e) {
    }        

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }   

    public void actionPerformed(ActionEvent e) {					// appui sur un bouton
        if (e.getSource()==ok) {
            // Starting at 0 means unreadable text fails the positive test below, so the old unit
            // is kept and written back.
            double nux=0.0; double nuy=0.0;                 // test valeur des entrees
            try {
                nux=Double.parseDouble(tux.getText());
            } catch(NumberFormatException exc){}
            try {
                nuy=Double.parseDouble(tuy.getText());
            } catch(NumberFormatException exc){}
            if(nux>0.0) ux=nux;
            if(nuy>0.0) uy=nuy;
            tux.setText(Double.toString(ux));
            tuy.setText(Double.toString(uy));
            try {
                // An unreadable slope keeps the previous value; any real number is accepted,
                // including 0 or negative.
                pente=Double.parseDouble(tpente.getText());
            } catch(NumberFormatException exc){}
            sp=Double.toString(pente);
            tpente.setText(sp );
            R.MAJ(R .X0,R.Y0,getSize().width,getSize().height,ux,uy);
            I.MAJ(1.0,1.0);
            M.MAJ(M.x,M.y);
            // Re-parses the text because the expression may have changed; repaint then recomputes
            // both curves.
            analyse();
            repaint();
         }
        else if (e.getSource()==ac) {
            // Toggles the blue f(mx) curve; Yf2 is only recomputed while it is on.
            bac=!bac;
            repaint();
        }
        else if (e.getSource()==amx) {
            bamx=!bamx;
            repaint();
        }

    }

    /**
     * The local gw and gh only size the window; the panel's own fields are set in paint.
     */
    public static void main (String args[]) {
        int gw=800;
        int gh=500;
        fx2x fx2x = new fx2x();
            JFrame f = new JFrame("fx2x");
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            f.add(fx2x);
        f.setSize(gw,gh);
        f.setVisible(true);
    }
}
