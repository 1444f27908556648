package personnages;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * proprietes generales des personnages (generiquement animaux)
 */

public abstract class Personnage extends Thread {
  
  /**
   * direction droite
   */
  public static final int DROITE = 0;
  
  /**
   * direction gauche
   */
  public static final int GAUCHE = 1;
  
  /**
   * position au repos
   */
  public final static int REPOS = 10;
  
  /**
   * position au commencement du saut gauche
   */
  public final static int SAUTG = 20;
  
  /**
   * position au commencement du saut droit
   */
  public final static int SAUTD = 21;
  
  /**
   * abscisse du point d'ancrage du personnage
   */
  protected int x;
  
  /**
   * ordonnee du point d'ancrage du personnage
   */
  protected int y;
  
  /**
   * couleur du personnage
   */
  protected Color couleur;
  
  /**
   * direction du personnage
   */
  protected int direction = DROITE;
  
  /**
   * taille du personnage
   */
  protected int taille;
  
  /**
   * valeur du deplacement entre deux silhouettes
   */
  private int pas = 20;
  
  /**
   * vitesse du personnage
   */
  private int vitesse = 100;
  
  /**
   * periode d'attente entre 2 positions du personnage
   */
  private int attente = 1000 * pas / vitesse;
  
  /**
   * indique si le personnage a le tour
   */
  private boolean tour = false;
  
  /**
   * nombre de millisecondes du saut
   */
  private int tempsSaut = 500;
  
  /**
   * silhouette de depart du personnage
   */
  protected int silhouette = REPOS;
  
  /**
   * indique si le personnage "boucle" horizontalement
   */
  private boolean cyclique;
  /**
   * objet dans lequel se deplace le personnage
   */
  protected Component zone;
  
  /**
   * saut a faire
   */
  private boolean sautAFaire = false;
  
  /**
   * animation arretee pour demarrage autre
   */
  private boolean stoppe;
  
  /**
   * animation suspendu
   */
  private boolean suspendu;
  
  /**
   * animation supprime
   */
  private boolean supprime;
  
  /**
   * constructeur vide
   */
  public Personnage() {
    super();
  }
  
  /**
   * constructeur avec valeurs
   */
  public Personnage(Component zone, int x, int y, int taille, Color couleur,
      boolean cyclique) {
    initialiser(zone, x, y, taille, couleur, cyclique);
  }
  
  /**
   * initialisation
   */
  public void initialiser(Component zone, int x, int y, int taille,
      Color couleur, boolean cyclique) {
    this.zone = zone;
    this.x = x;
    this.y = y;
    // taille is clamped to 1..100, the same rule as setTaille.
    if (taille > 100) {
      taille = 100;
    }
    if (taille < 1) {
      taille = 1;
    }
    this.taille = taille;
    this.couleur = couleur;
    this.cyclique = cyclique;
  }
  
  /**
   * changer la direction
   */
  public void changerDirection() {
    if (direction == DROITE) {
      direction = GAUCHE;
    }
    else {
      direction = DROITE;
    }
  }
  
  /**
   * affichage du personnage
   */
  public void dessiner(Graphics g) {
    // A stopped personnage is not drawn at all. supprimer sets stoppe, so a deleted one vanishes
    // at the next repaint.
    if (stoppe) {
      return;
    }
    dessinerP(g);
    if (tour) {
      g.setColor(couleur);
      // The frame uses getRectangle, so the current silhouette must have a rectangle.
      Rectangle r = getRectangle();
      g.drawRect(r.x, r.y, r.width, r.height);
    }
  }
  
  /**
   * indique si le personnage est en fenetre
   * 
   * @return vrai si le personnage est en fenetre
   */
  public boolean estDedans() {
    // determiner le rectangle global du personnage
    Rectangle rectPerso = getRectangle();
    // determiner le rectangle de la zone
    Rectangle rectZone = zone.getBounds();
    // tester a gauche
    if (rectPerso.x + rectPerso.width < 0) {
      return false;
    }
    // tester en haut
    if (rectPerso.y + rectPerso.height < 0) {
      return false;
    }
    // tester a droite
    if (rectPerso.x > rectZone.width) {
      return false;
    }
    // tester en bas
    if (rectPerso.y > rectZone.height) {
      return false;
    }
    // Reached when the rectangle overlaps or just touches the zone, in local coordinates 0..width
    // and 0..height.
    return true;
  }
  
  /**
   * faire le deplacement et l'affichage de la prochaine silhouette
   * 
   * @param prochaineSilhouette
   *          silhouette a afficher
   * @param prochainX
   *          abscisse du prochain point d'ancrage
   * @param prochainY
   *          ordonnee du prochain point d'ancrage
   */
  public void faireMouvement(int prochaineSilhouette, int prochainX, int prochainY) {
    silhouette = prochaineSilhouette;
    x = prochainX;
    y = prochainY;
    // repaint only schedules painting. The new fields are read later on the event thread.
    zone.repaint();
  }
  
  /**
   * faire un pas
   */
  public void fairePas() {
    fairePas(pas);
  }
  
  /**
   * faire un pas
   * 
   * @param pas
   *          pas a effectuer
   */
  public void fairePas(int pas) {
    // prochaine position en x, y ne change pas
    int prochainX = x;
    // rectangle encadrant le personnage
    Rectangle rectPerso = getRectangle();
    // largeur de la zone de deplacement
    int largeur = zone.getBounds().width;
    // determiner le prochain x du personnage selon la direction
    // cas du deplacement vers la droite
    if (direction == DROITE) {
      // The test uses the rectangle's left edge, so the figure wraps or is removed only once it
      // has fully left on the right. When it wraps, the anchor restarts at x = 0.
      if (rectPerso.x + pas > largeur) {
        if (cyclique) {
          prochainX = 0;
        }
        else {
          supprimer(); // rien a faire, deplacement fini
        }
      }
      else {
        prochainX = x + pas; // cas sans probleme
      }
    }
    // cas du deplacement vers la gauche
    else if (direction == GAUCHE) {
      // Mirror case: the right edge must pass below 0. When it wraps, the anchor restarts at the
      // zone width.
      if (rectPerso.x + rectPerso.width - pas < 0) {
        if (cyclique) {
          prochainX = largeur;
        }
        else {
          supprimer(); // rien a faire, deplacement fini
        }
      }
      else {
        prochainX = x - pas; // cas sans probleme
      }
    }
    // Runs even after supprimer, so the silhouette still advances and a repaint happens, with x
    // unchanged.
    faireMouvement(silhouetteSuivante(), prochainX, y);
  }
  
  /**
   * retourne la couleur du personnage
   * 
   * @return la couleur
   */
  public Color getCouleur() {
    return couleur;
  }
  
  /**
   * retourner la valeur d'attente entre deux affichages de personnage
   * 
   * @return la valeur d'attente
   */
  public int getAttente() {
    return attente;
  }
  
  /**
   * retourne la nature cyclique
   * 
   * @return la nature cyclique
   */
  public boolean getCyclique() {
    return cyclique;
  }
  
  /**
   * retourner la direction
   * 
   * @return la direction
   */
  public int getDirection() {
    return direction;
  }
  
  /**
   * indiquer le rectangle englobant le personnage
   * 
   * @return le rectangle
   */
  public abstract Rectangle getRectangle();
  
  /**
   * retourner la silhouette
   * 
   * @return la silhouette
   */
  public int getSilhouette() {
    return silhouette;
  }
  
  /**
   * indique la taille du personnage
   * 
   * @return la taille
   */
  public int getTaille() {
    return taille;
  }
  
  /**
   * retourner la vitesse
   * 
   * @return la vitesse
   */
  public int getVitesse() {
    return vitesse;
  }
  
  /**
   * retourne si l'animation a ete stoppee
   * 
   * @see personnages.Personnage#stopper()
   */
  public boolean estStoppe() {
    return stoppe;
  }
  
  /**
   * retourner le pas
   * 
   * @return le pas
   */
  public int getPas() {
    return pas;
  }
  
  /**
   * retourne si l'animation a ete supprimee
   * 
   * @see personnages.Personnage#supprimer()
   */
  public boolean estSupprime() {
    return supprime;
  }
  
  /**
   * retourne si l'animation a ete suspendue
   * 
   * @see personnages.Personnage#suspendre()
   */
  public boolean estSuspendu() {
    return suspendu;
  }
  
  /**
   * retourner l'abscisse
   * 
   * @return l'abscisse
   */
  public int getX() {
    return x;
  }
  
  /**
   * retourner l'ordonnee
   * 
   * @return l'ordonnee
   */
  public int getY() {
    return y;
  }
  
  /**
   * changer la couleur du personnage
   * 
   * @param couleur
   *          la couleur a changer
   */
  public void setCouleur(Color couleur) {
    this.couleur = couleur;
    zone.repaint();
  }
  
  /**
   * changer la valeur de la nature cyclique
   * 
   * @param valeur
   *          la valeur a changer
   */
  public void setCyclique(boolean valeur) {
    this.cyclique = valeur;
  }
  
  /**
   * changer la direction
   * 
   * @param direction
   *          la direction a changer
   */
  public void setDirection(int direction) {
    // voir si direction a bien ete donnee
    if (direction != DROITE && direction != GAUCHE) {
      return;
    }
    this.direction = direction;
  }
  
  /**
   * changer la silhouette
   * 
   * @param silhouette
   *          la silhouette a changer
   */
  public void setSilhouette(int silhouette) {
    this.silhouette = silhouette;
  }
  
  /**
   * changer la taille du personnage
   * 
   * @param taille
   *          la taille a changer
   */
  public void setTaille(int taille) {
    if (taille > 100) {
      taille = 100;
    }
    if (taille < 1) {
      taille = 1;
    }
    this.taille = taille;
    zone.repaint();
  }
  
  /**
   * changer la duree d'un saut
   * 
   * @param tempsSaut
   */
  public void setTempsSaut(int tempsSaut) {
    this.tempsSaut = tempsSaut;
  }
  
  /**
   * donner la valeur de tour
   * 
   * @param valeur
   *          vrai si le personnage a le tour
   */
  public void setTour(boolean valeur) {
    if (valeur == tour) {
      return;
    }
    tour = valeur;
    zone.repaint();
  }
  
  /**
   * changer l'abscisse du personnage
   * 
   * @param x
   *          l'abscisse a changer
   */
  public void setX(int x) {
    this.x = x;
    zone.repaint();
  }
  
  /**
   * changer l'ordonnee du personnage
   * 
   * @param y
   *          l'ordonnee a changer
   */
  public void setY(int y) {
    this.y = y;
    zone.repaint();
  }
  
  /**
   * changer la vitesse du personnage
   * 
   * @param vitesse
   *          la vitesse a changer
   */
  public void setVitesse(int vitesse) {
    // A non-positive speed keeps the old vitesse but makes the wait unbounded in practice, so the
    // thread advances only when notified.
    if (vitesse <= 0) {
      attente = Integer.MAX_VALUE;
    }
    else {
      this.vitesse = vitesse;
      // Integer division. With pas 20: speed 100 gives 200 ms, speed 50 gives 400 ms, and speeds
      // above 20000 give 0.
      attente = 1000 * pas / vitesse;
    }
  }
  
  /**
   * arret entre les deux positions
   */
  public void dormir() {
    dormir(attente);
  }
  
  /**
   * arret entre les deux positions
   * 
   * @param temps
   *          temps d'attente
   */
  public synchronized void dormir(int temps) {
    try {
      // wait releases the monitor. Passing 0 waits until notify, and a negative value throws
      // IllegalArgumentException, which is not caught.
      wait(temps);
    } catch (InterruptedException e) {
      System.out.println("interruption");
    }
  }
  
  /**
   * effacer le dessin brut
   */
  private void effacer() {
    // Erases by redrawing in the background colour through a Graphics obtained outside painting.
    // Nothing is erased when stoppe is set, because dessiner then returns early.
    Color sauvegardeCouleur = couleur;
    couleur = zone.getBackground();
    Graphics g = zone.getGraphics();
    dessiner(g);
    couleur = sauvegardeCouleur;
    g.dispose();
  }
  
  /**
   * animation vertical du personnage
   */
  public synchronized void sauter() {
    // Before start, the jump runs on the caller's thread and blocks it for tempsSaut ms.
    if (!isAlive()) {
      // thread pas encore demarre
      // sauvegarde de y, hauteur et silhouette
      int sauvegardeY = y;
      int hauteur = zone.getBounds().height;
      int sauvegardeSilhouette = silhouette;
      Graphics g = zone.getGraphics();
      effacer();
      // faire le saut
      if (direction == GAUCHE) {
        silhouette = SAUTG;
      }
      else {
        silhouette = SAUTD;
      }
      y = hauteur / 4;
      dessiner(g);
      dormir(tempsSaut);
      // recuperation de y, position et mouvement
      y = sauvegardeY;
      silhouette = sauvegardeSilhouette;
      zone.repaint();
    }
    else {
      // thread deja demarre, notifier le saut
      sautAFaire = true;
      // A running thread performs the jump on its next loop pass. notify wakes it from dormir or
      // from the suspended wait.
      notify();
    }
  }
  
  /**
   * animation d'un personnage
   */
  public void run() {
    
    // Captured once at thread start. After any jump, the figure returns to this y and this
    // silhouette, and zone resizing is not followed.
    int sauveY = y;
    int sauveSilhouette = silhouette;
    int hauteur = zone.getBounds().height;
    while (!stoppe) {
      synchronized (this) {
        try {
          // Suspended threads wait until reprendre, a jump request or stop. The loop rechecks the
          // condition after every wake-up.
          while ( (suspendu) && (!sautAFaire && !stoppe)) {
            wait();
          }
        } catch (InterruptedException e) {
        }
      }
      if (stoppe) {
        break;
      }
      if (sautAFaire) {
        if (direction == GAUCHE) {
          faireMouvement(SAUTG, x, hauteur / 4);
        }
        else {
          // Here a right jump peaks at hauteur/3, lower than the left jump at hauteur/4. With
          // height 400 that is 133 versus 100.
          faireMouvement(SAUTD, x, hauteur / 3);
        }
        dormir(tempsSaut);
        faireMouvement(sauveSilhouette, x, sauveY);
        sautAFaire = false;
      }
      fairePas();
      yield();
      dormir();
    }
  }
  
  /**
   * demarrer ou redemarrer l'animation
   */
  public void demarrer() {
    // A Thread can be started only once. stoppe is never cleared, so a stopped personnage is never
    // restarted.
    if (!isAlive() && !stoppe) {
      start();
    }
  }
  
  /**
   * mise au repos du personnage
   */
  public void positionRepos() {
    faireMouvement(REPOS, x, y);
  }
  
  /**
   * reprendre la marche apres un arret
   * 
   * <pre>
   * post: dessin repris
   * </pre>
   * 
   */
  public synchronized void reprendre() {
    suspendu = false; // on supprime le suspendu
    notify(); // on reveille le thread
  }
  
  /**
   * suspendre la marche
   * 
   * <pre>
   * post: objet en repos
   * </pre>
   * 
   */
  public void suspendre() {
    // No notify is sent, so the thread notices only at its next loop pass, after the current step
    // and sleep.
    suspendu = true; // thread suspendu
    positionRepos();
  }
  
  /**
   * stopper l'animation
   */
  public void stopper() {
    // Unlike supprimer, this sends no notify: a thread sleeping in dormir finishes its wait first.
    stoppe = true; // arret interfonction
  }
  
  /**
   * supprimer l'animation
   */
  public synchronized void supprimer() {
    stoppe = true; // arret interfonction
    supprime = true;
    // Also called from the animation thread itself through fairePas. The notify wakes a sleeping
    // or suspended thread so it sees stoppe at once.
    if (isAlive()) {
      notify();
    }
    zone.repaint();
  }
  
  /**
   * test colision
   * 
   * post:
   * <p>
   * vrai si touche
   * </p>
   */
  public boolean touche(Personnage promeneur) {
    // A null partner never collides.
    if (promeneur == null) {
      return false;
    }
    if (getRectangle().intersects(promeneur.getRectangle())) {
      return true;
    }
    else {
      return false;
    }
  }
  
  /**
   * teste si le personnage comprend le point (x, y)
   * 
   * @param x
   *          abscisse du point
   * 
   * @param y
   *          ordonnee du point
   * 
   * @return vrai si le point est dans le rectangle du personnage
   */
  public boolean estDedans(int x, int y) {
    return getRectangle().contains(x, y);
  }
  
  // abstract methods
  
  /**
   * dessiner la nature du personnage
   * 
   * @param g
   *          objet graphique de dessin
   */
  public abstract void dessinerP(Graphics g);
  
  /**
   * silhouette suivante
   * 
   * @return la position suivante
   */
  protected abstract int silhouetteSuivante();
}
