package spy;

//地图中的连接块/分割
public class MapBlock {

	/**
	 * Area built from two corners. Its edges count as inside for both forms of CatchIn.
	 */
	MyRect rect = new MyRect();
	
	int iType;
	boolean bLost;
	
	void SetType(int type) {
		iType = type;
	}
	
	void SetParm(int x1,int y1,int x2,int y2,int type) {
		
		rect.SetCorners(x1,y1,x2,y2);
		
		SetType(type);
		
		bLost=false;
	}
	
	boolean CatchIn(MyPoint pt) {
		if(rect.PointInRect(pt)) {
			return true;		
		}
		else
			return false;		
	}
	
	boolean CatchIn(int iX,int iY) {
		if(rect.PointInRect(iX, iY)) {
			return true;		
		}
		else
			return false;		
	}
	
	int GetIX() {
		return rect.P1.iX;
	}
	
	int GetIY() {
		return rect.P1.iY;
	}
	
	int GetWidth() {
		return rect.iWidth;
	}
	
	int GetHeight() {
		return rect.iHeight;

	}
	
}
