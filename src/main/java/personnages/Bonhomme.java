/*
 * Draws a stick figure with AWT lines and ovals, scaled by the height of its drawing component and
 * its size setting. The inherited silhouette value picks one of several poses: rest, two walking
 * frames in each direction, a wave to either side, or a jump. silhouetteSuivante drives the
 * walking cycle from the current direction, and getRectangle returns a box that matches each pose
 * so that hit tests and edge checks line up with what is drawn. direBonjour shows the wave pose
 * and then pauses the calling thread.
 */
package personnages;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * proprietes d'un bonhomme
 */
public class Bonhomme extends Personnage {
  /**
   * pas droit
   */
  private final static int PAS_DROITE1 = 11;
  
  /**
   * autre pas droit
   */
  private final static int PAS_DROITE2 = 12;
  
  /**
   * pas gauche
   */
  private final static int PAS_GAUCHE1 = 13;
  
  /**
   * autre pas gauche
   */
  private final static int PAS_GAUCHE2 = 14;
  
  /**
   * bonjour a droite
   */
  private final static int BONJOURD = 15;
  
  /**
   * bonjour a gauche
   */
  private final static int BONJOURG = 16;
  
  /**
   * constructeur vide
   */
  public Bonhomme() {
    // The drawing component stays unset here, so initialiser must be called before drawing or
    // sizing, since donneBaseTaille reads its bounds.
    super();
  }
  
  /**
   * constructeur avec valeurs
   * 
   * @see Personnage
   */
  public Bonhomme(Component zone, int x, int y, int taille, Color couleur,
      boolean cyclique) {
    // Personnage clamps taille to 1..100 before storing it, which keeps the base scale at most
    // height * 100 / 4300.
    super(zone, x, y, taille, couleur, cyclique);
  }
  
  /**
   * dessin du bonhomme
   */
  public void dessinerP(Graphics g) {
    
    // Every coordinate below is a multiple of this scale. With a 400-pixel-high component and
    // taille 40, bT is 16000 / 4300, about 3.72.
    float bT = donneBaseTaille(); // base taille
    
    // donnees de calcul, dependantes de l'argument taille
    int bT2 = (int) (2f * bT);
    // Each multiple is truncated on its own, so the values do not add up exactly. With bT about
    // 3.72, bT5 is 18 and bT10 is 37, not 36.
    int bT3 = (int) (3f * bT);
    int bT4 = (int) (4f * bT);
    int bT5 = (int) (5f * bT);
    int bT8 = (int) (8f * bT);
    int bT9 = (int) (9f * bT);
    int bT10 = (int) (10f * bT);
    int bT14 = (int) (14f * bT);
    int bT15 = (int) (15f * bT);
    int bT16 = (int) (16f * bT);
    int bT17 = (int) (17f * bT);
    int bT18 = (int) (18f * bT);
    int bT23 = (int) (23f * bT);
    int bT25 = (int) (25f * bT);
    int bT20 = (int) (20f * bT);
    int bT33 = (int) (33f * bT);
    
    // The colour comes from getCouleur, so effacer can swap in the background colour and redraw
    // the same shape to erase it.
    g.setColor(getCouleur());
    // In the standing poses the anchor sits 10 units below the hips: the hips are at y - bT10, the
    // feet at y + bT10, and the head spans y - bT33 to y - bT25. Any silhouette value not listed
    // draws nothing.
    switch (silhouette) {
      case REPOS: {
        // tronc
        g.drawLine(x, y - bT10, x, y - bT25);
        // tete
        g.drawOval(x - bT4, y - bT33, bT8, bT8);
        // bras
        g.drawLine(x, y - bT23, x - bT5, y - bT10);
        g.drawLine(x, y - bT23, x + bT5, y - bT10);
        // jambes
        g.drawLine(x, y - bT10, x - bT3, y + bT10);
        g.drawLine(x, y - bT10, x + bT3, y + bT10);
        break;
      }
      // The first right step bends the trailing leg back to x - bT10 and plants the front leg
      // vertically at x + bT3.
      case PAS_DROITE1: {
        // tronc
        g.drawLine(x, y - bT10, x, y - bT25);
        // tete
        g.drawOval(x - bT4, y - bT33, bT8, bT8);
        // bras
        g.drawLine(x, y - bT23, x - bT5, y - bT10);
        g.drawLine(x, y - bT23, x + bT5, y - bT10);
        // jambes
        g.drawLine(x, y - bT10, x - bT2, y + bT3);
        g.drawLine(x - bT2, y + bT3, x - bT10, y + bT8);
        g.drawLine(x, y - bT10, x + bT3, y);
        g.drawLine(x + bT3, y, x + bT3, y + bT10);
        break;
      }
      case PAS_DROITE2: {
        // tronc
        g.drawLine(x, y - bT10, x, y - bT25);
        // tete
        g.drawOval(x - bT4, y - bT33, bT8, bT8);
        // bras
        g.drawLine(x, y - bT23, x - bT5, y - bT10);
        g.drawLine(x, y - bT23, x + bT5, y - bT10);
        // jambes
        g.drawLine(x, y - bT10, x, y);
        g.drawLine(x, y, x - bT2, y + bT10);
        g.drawLine(x, y - bT10, x + bT9, y - bT2);
        g.drawLine(x + bT9, y - bT2, x + bT10, y + bT8);
        break;
      }
      // The left-step poses mirror the right-step poses about x, with each horizontal offset
      // negated.
      case PAS_GAUCHE1: {
        // tronc
        g.drawLine(x, y - bT10, x, y - bT25);
        // tete
        g.drawOval(x - bT4, y - bT33, bT8, bT8);
        // bras
        g.drawLine(x, y - bT23, x - bT5, y - bT10);
        g.drawLine(x, y - bT23, x + bT5, y - bT10);
        // jambes
        g.drawLine(x, y - bT10, x + bT2, y + bT3);
        g.drawLine(x + bT2, y + bT3, x + bT10, y + bT8);
        g.drawLine(x, y - bT10, x - bT3, y);
        g.drawLine(x - bT3, y, x - bT3, y + bT10);
        break;
      }
      case PAS_GAUCHE2: {
        // tronc
        g.drawLine(x, y - bT10, x, y - bT25);
        // tete
        g.drawOval(x - bT4, y - bT33, bT8, bT8);
        // bras
        g.drawLine(x, y - bT23, x - bT5, y - bT10);
        g.drawLine(x, y - bT23, x + bT5, y - bT10);
        // jambes
        g.drawLine(x, y - bT10, x, y);
        g.drawLine(x, y, x + bT2, y + bT10);
        g.drawLine(x, y - bT10, x - bT9, y - bT2);
        g.drawLine(x - bT9, y - bT2, x - bT10, y + bT8);
        break;
      }
      // The raised arm reaches x + bT15, which is the arm length that getLongueurBras reports. The
      // hand is a filled dot covering x + bT14 to x + bT16.
      case BONJOURD: {
        // tronc
        g.drawLine(x, y - bT10, x, y - bT25);
        // tete
        g.drawOval(x - bT4, y - bT33, bT8, bT8);
        // bras
        g.drawLine(x, y - bT23, x - bT2, y - bT10);
        g.drawLine(x, y - bT23, x + bT5, y - bT16);
        g.drawLine(x + bT5, y - bT16, x + bT15, y - bT17);
        g.fillOval(x + bT14, y - bT18, bT2, bT2);
        // jambes
        g.drawLine(x, y - bT10, x - bT3, y + bT10);
        g.drawLine(x, y - bT10, x + bT3, y + bT10);
        break;
      }
      case BONJOURG: {
        // tronc
        g.drawLine(x, y - bT10, x, y - bT25);
        // tete
        g.drawOval(x - bT4, y - bT33, bT8, bT8);
        // bras
        g.drawLine(x, y - bT23, x + bT2, y - bT10);
        g.drawLine(x, y - bT23, x - bT5, y - bT16);
        g.drawLine(x - bT5, y - bT16, x - bT15, y - bT17);
        // The hand spans x - bT16 to x - bT14, the mirror image of the right-hand dot.
        g.fillOval(x - bT16, y - bT18, bT2, bT2);
        // jambes
        g.drawLine(x, y - bT10, x - bT3, y + bT10);
        g.drawLine(x, y - bT10, x + bT3, y + bT10);
        break;
      }
      case SAUTG:
      // Both jump directions share one spread-eagle shape. Here the anchor is the bottom of the
      // head, not the hips: the trunk runs from y down to y + bT15.
      case SAUTD: {
        // tronc
        g.drawLine(x, y + bT15, x, y);
        // tete
        g.drawOval(x - bT4, y - bT8, bT8, bT8);
        // bras
        g.drawLine(x, y + bT2, x - bT8, y + bT2);
        g.drawLine(x, y + bT2, x + bT8, y + bT2);
        // jambes
        g.drawLine(x, y + bT15, x - bT20, y + bT15);
        g.drawLine(x, y + bT15, x + bT20, y + bT15);
        break;
      }
    }
  }
  
  /**
   * silhouette suivante d'un bonhomme
   * 
   * @return silhouetteSuivante
   */
  public int silhouetteSuivante() {
    // Facing right, the cycle is REPOS or PAS_DROITE2 to PAS_DROITE1, then PAS_DROITE1 to
    // PAS_DROITE2. Left or wave poses first fall back to REPOS, so turning around passes through
    // one rest frame.
    int direction = getDirection();
    int silhouetteSuivante = silhouette;
    if (direction == DROITE) {
      switch (silhouette) {
        case PAS_DROITE2:
        case REPOS:
          silhouetteSuivante = PAS_DROITE1;
          break;
        case PAS_DROITE1:
          silhouetteSuivante = PAS_DROITE2;
          break;
        case PAS_GAUCHE1:
        case PAS_GAUCHE2:
        case BONJOURG:
        case BONJOURD:
          silhouetteSuivante = REPOS;
          break;
      }
    }
    else {
      switch (silhouette) {
        case PAS_GAUCHE2:
        case REPOS:
          silhouetteSuivante = PAS_GAUCHE1;
          break;
        case PAS_GAUCHE1:
          silhouetteSuivante = PAS_GAUCHE2;
          break;
        case PAS_DROITE1:
        case PAS_DROITE2:
        case BONJOURD:
        case BONJOURG:
          silhouetteSuivante = REPOS;
          break;
      }
    }
    // The jump silhouettes match no case, so they are returned unchanged.
    return silhouetteSuivante;
  }
  
  /**
   * retourne la longueur d'un bras
   * 
   * @return bT15
   */
  public int getLongueurBras() {
    // The rendez-vous walker stops when the remaining distance reaches twice this value, which
    // leaves room for both raised arms.
    float bT = donneBaseTaille();
    return (int) (15f * bT);
  }
  
  /**
   * rectangle du bonhomme
   * 
   * @return rectangle
   * @see personnages.Personnage#getRectangle()
   */
  public Rectangle getRectangle() {
    int x = getX();
    int y = getY();
    float bT = donneBaseTaille();
    int bT4 = (int) (4f * bT);
    int bT5 = (int) (5f * bT);
    int bT8 = (int) (8f * bT);
    int bT10 = (int) (10f * bT);
    int bT15 = (int) (15f * bT);
    int bT16 = (int) (16f * bT);
    int bT20 = (int) (20f * bT);
    int bT25 = (int) (25f * bT);
    int bT33 = (int) (33f * bT);
    int bT40 = (int) (40f * bT);
    int bT43 = (int) (43f * bT);
    // Each box spans y - bT33 to y + bT10 and takes the horizontal extent of its pose. For
    // example, PAS_DROITE1 runs from x - bT10 to x + bT5, covering the back foot and the forward
    // arm.
    switch (silhouette) {
      case REPOS:
        return new Rectangle(x - bT5, y - bT33, bT10, bT43);
      case PAS_DROITE1:
      case PAS_GAUCHE2:
        return new Rectangle(x - bT10, y - bT33, bT15, bT43);
      case PAS_DROITE2:
      case PAS_GAUCHE1:
        return new Rectangle(x - bT5, y - bT33, bT15, bT43);
      case BONJOURD:
        return new Rectangle(x - bT4, y - bT33, bT20, bT43);
      case BONJOURG:
        return new Rectangle(x - bT16, y - bT33, bT20, bT43);
      case SAUTD:
      case SAUTG:
        // The jump box runs from the top of the head at y - bT8 to y + bT17, which encloses the
        // horizontal legs at y + bT15.
        return new Rectangle(x - bT20, y - bT8, bT40, bT25);
      default:
        // Any other silhouette value yields null.
        return null;
    }
  }
  
  /**
   * dire bonjour
   */
  public void direBonjour() {
    
    // The wave side follows the current direction, and the anchor stays in place.
    if (getDirection() == DROITE) {
      faireMouvement(BONJOURD, getX(), getY());
    }
    else {
      faireMouvement(BONJOURG, getX(), getY());
    }
    // dormir waits on this object's monitor for up to two seconds, so a notify from sauter,
    // reprendre or supprimer can end the pose early.
    dormir(2000);
  }
  
  /**
   * base pour les tailles dans le dessin
   */
  private float donneBaseTaille() {
    // height * taille is an int product, and the division is done in float. For example, 400 * 40
    // / 4300f gives about 3.72.
    return zone.getBounds().height * getTaille() / 4300f;
  }
}
