/*
 * Holds a segment as two MyPoint ends; both constructors allocate them, so SetLine changes them in
 * place.
 */
package spy;

public class MyLine {

	MyPoint P1;
	MyPoint P2;
	
	public MyLine() {		
		P1 = new MyPoint();
		P2 = new MyPoint();
	}
	
	public MyLine(int x1,int y1,int x2,int y2) {
		P1 = new MyPoint(x1,y1);
		P2 = new MyPoint(x2,y2);				
	}
	
	void SetLine(int x1,int y1,int x2,int y2) {
		P1.SetPoint(x1,y1);
		P2.SetPoint(x2,y2);
		
	}
		
	

}
