/*
 * Mutable integer point; the no-argument constructor places it at the origin.
 */
package spy;

public class MyPoint {

	int iX;
	int iY;
		
	public MyPoint() {
		iX=0;
		iY=0;	
	}
	
	public MyPoint(int x,int y) {
		iX=x;
		iY=y;
	}
	
	void SetPoint(int x,int y) {
		iX=x;
		iY=y;
	}	

}
