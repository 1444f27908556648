package talveFen;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Application pour le rendez-vous des personnages
 */

public class AppliRendezVous {
  
  /**
   * fonction principale lancant la fenetre
   * 
   * @param argv
   *          . Ignore ici
   */
  public static void main(String argv[]) {
    JFrame fenetre = new JFrame();
    fenetre.setContentPane(new IHMRendezVous());
    fenetre.setLocation(200, 200);
    // pack sizes the frame from the preferred sizes, which gives the 600x400 drawing area of
    // DessinRendezVous. It must run before setVisible.
    fenetre.pack();
    fenetre.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    fenetre.setVisible(true);
  }
  
}
