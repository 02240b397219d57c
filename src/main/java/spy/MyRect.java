/*
 * Axis-aligned rectangle kept as corner P1 plus width and height. SetCorners and SetPoint2 take
 * the size from a second corner. Both PointInRect forms test x from P1.iX to P1.iX+iWidth
 * inclusive, and y likewise.
 */
package spy;

public class MyRect {

	MyPoint P1;
	int iWidth;
	int iHeight;
	
	public MyRect() {		
		P1 = new MyPoint();
		iWidth=0;
		iHeight=0;
	}
	
	public MyRect(int x,int y,int w,int h) {
		P1 = new MyPoint(x,y);
		iWidth = w;
		iHeight = h;
				
	}
	
	void SetRect(int x,int y,int w,int h) {
		P1.SetPoint(x,y);
		iWidth = w;
		iHeight = h;
		
	}
	
	void SetCorners(int x1,int y1,int x2,int y2) {
		P1.SetPoint(x1,y1);
		iWidth = x2-x1;
		iHeight = y2-y1;
	}
			
	void SetPoint1(int x,int y) {
		// Keeps the far corner fixed: P1 (2,3) with size 10x10, moved to (5,5), becomes 7x8.
		iWidth=P1.iX+iWidth-x;
		iHeight=P1.iY+iHeight-y;
		P1.SetPoint(x,y);
	}
	
	void SetPoint2(int x,int y) {
		iWidth=x-P1.iX;
		iHeight=y-P1.iY;
	}
	
	boolean PointInRect(MyPoint pt) {
		if(pt.iX>=P1.iX && pt.iX<=P1.iX+iWidth) {
			if(pt.iY>=P1.iY && pt.iY<=P1.iY+iHeight) {
				return true;
			}
			else
				return false;
		}
		else 
			return false;
		
	}
	
	boolean PointInRect(int x,int y) {
		if(x>=P1.iX && x<=P1.iX+iWidth) {
			if(y>=P1.iY && y<=P1.iY+iHeight) {
				return true;
			}
			else
				return false;
		}
		else 
			return false;
		
	}
}
