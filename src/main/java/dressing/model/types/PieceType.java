/*
 * Flat list of piece kinds, grouped by blank lines, plus five predicates that each classify a kind
 * by switching on this; every predicate returns false through its default branch for any constant
 * it does not list, so a new constant matches none of them until it is added to a case.
 */
package dressing.model.types;

public enum PieceType {
    PORTE,
    PORTE_GAUCHE,
    PORTE_DROITE,
    PORTE_HAUT,
    PORTE_BAS,
    
    ETAGERE_FIXE,
    ETAGERE_MOBILE_HAUT,
    ETAGERE_MOBILE_BAS,
    
    HAUT_CUISSON, BAS_CUISSON, DROITE_CUISSON, GAUCHE_CUISSON, DOS_INTERIEUR, DOS_EXTERIRUR, SEPRATEUR_TRANSVERSANT, SEPRATEUR_NORMAL,
    ETAGERE_MOBILE,
    FACADE, FACADE_INTERIEUR_TIROIR, FACADE_EXTERIEUR_TIROIR, BAS_TIROIR, COTE_DROITE_TIROIR, COTE_GAUCHE_TIROIR, DERIERE_TIROIR,
    BAS_CUISSON_SOUSEVIER,
    
    BANDE_ARRIERE, BANDE_AVANT, BANDE_FOUR_BAS_FACE, BANDE_FOUR_BAS_GAUCHE1, BANDE_FOUR_BAS_GAUCHE2, 
	BANDE_FOUR_BAS_DROITE1, BANDE_FOUR_BAS_DROITE2, BANDE,
	
	COTE_GAUCHE, COTE_DROITE,
    GENERIC,
    FAUSSE_FACADE,
    SEPARATOR_FACADE,
	PARTITION_FACADE;
    
    
    
    /**
     * Only BAS_CUISSON matches; BAS_CUISSON_SOUSEVIER falls to default and gives false.
     */
    public boolean isBase(){
    	switch(this){
    	case BAS_CUISSON: return true;

		default:
			return false;
    	}
    }
    
    /**
     * Only ETAGERE_FIXE and ETAGERE_MOBILE match; ETAGERE_MOBILE_HAUT and ETAGERE_MOBILE_BAS give
     * false.
     */
    public boolean isShelf(){
    	switch(this){
    	case ETAGERE_FIXE: return true;
    	case ETAGERE_MOBILE: return true;

		default:
			return false;
    	}
    	
    }
    
    /**
     * COTE_GAUCHE and COTE_DROITE count here together with both SEPRATEUR constants.
     */
    public boolean isSeperator(){
    	switch(this){
    	case SEPRATEUR_TRANSVERSANT: return true;
    	case SEPRATEUR_NORMAL: return true;
    	case COTE_GAUCHE: return true;
    	case COTE_DROITE: return true;

		default:
			return false;
    	}
    }
    
    /**
     * Matches exactly DOS_INTERIEUR and DOS_EXTERIRUR.
     */
    public boolean isBack(){
    	switch(this){
    	case DOS_INTERIEUR: return true;
    	case DOS_EXTERIRUR: return true;
    	

		default:
			return false;
    	}
    }
    /**
     * The five PORTE constants and FACADE match; FAUSSE_FACADE and both drawer facade constants do
     * not.
     */
    public boolean isFacade(){
    	switch(this){
    	case PORTE: return true;
    	case PORTE_GAUCHE: return true;
    	case PORTE_DROITE: return true;
    	case PORTE_HAUT: return true;
    	case PORTE_BAS: return true;
    	case FACADE: return true;

		default:
			return false;
    	}
    }
    
}
