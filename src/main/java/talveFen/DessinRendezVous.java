package talveFen;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Dessin des 2 bonhommes
 */
class DessinRendezVous extends JPanel {
  private static final long serialVersionUID = 1;
  /**
   * panneau contenant la zone de dessin
   */
  private IHMRendezVous panneau;
  
  /**
   * largeur de la zone
   */
  protected int largeur = 600;
  
  /**
   * hauteur de la zone
   */
  protected int hauteur = 400;
  
  /**
   * constructeur
   */
  DessinRendezVous(IHMRendezVous panneau) {
    this.panneau = panneau;
    // Only the preferred size is set. Figures scale with the actual height, so resizing the window
    // resizes them.
    setPreferredSize(new Dimension(largeur, hauteur));
  }
  
  /**
   * dessiner les bonhommes
   */
  public void paintComponent(Graphics g) {
    // Clears to the background first, otherwise earlier poses would stay visible under the new
    // ones.
    super.paintComponent(g);
    if (panneau.getBonhommeG() != null) {
      panneau.getBonhommeG().dessiner(g);
    }
    if (panneau.getBonhommeD() != null) {
      panneau.getBonhommeD().dessiner(g);
    }
  }
  
}
