/*
 * Holds position, size, sprite type and animation frame for either the main unit or a "bad" unit.
 * Set up a bad unit with InitUnitBadClass to allocate its path and vision objects, then
 * InitUnitBadAll, then InitUnitBadPath, which reads iMove, iDir, iX, iY and the size. Each BadMove
 * then waits, turns at a path end, or steps and advances the frame, and refreshes VisRect, which
 * CatchByBad tests. MainMove maps Canvas game actions to direction codes: 1 up, 2 right, 3 down, 4
 * left.
 */
package spy;

import javax.microedition.lcdui.Canvas;

public class Unit {
	
	int iX;
	int iY;
	int iWidth;
	int iHeight;
	int iType;
	int iMoney;
	boolean bLost;
	
	// 机器人数值
	int iNums;
	/**
	 * Current animation frame, cycled from 0 to iNums-1 by NextPic.
	 */
	int iCount;
	int iMove;
	MyPoint PathPoint1;
	MyPoint PathPoint2;
	MyPoint VisPoint1;
	MyPoint VisPoint2;
	MyRect  VisRect;
	/**
	 * Pause counter: it starts at 100 so BadMove steps at once; a path end resets it to 0, BadMove
	 * then waits until it reaches 10, turns, and resumes stepping from 11.
	 */
	int iCT;
	int iDir;
	
	//主角数值 
	int	iBlood = 100;
	int iAttack = 25; 
	int iStatus = 0;
	
	public Unit() {
		bLost = false;
		iCT = 100;
	}		
	
	void SetType(int type) {
		iType = type;
	}
	
	void SetParm(int nums) {
		iNums = nums;
	}
	
	void SetWH(int w,int h) {
		iWidth=w;
		iHeight=h;
		
	}
	
	void SetXY(int x,int y,int count) {
		iX=x;
		iY=y;
		iCount=count;
	}
	
	//Bad 根据类型move设置blood/attack
	void SetUnitBadMove(int move) {
		
		iMove = move;
		
		// Kinds 0 to 3 get attack 10 and kind 4 gets 15, all with blood 100; any other value
		// leaves the current values unchanged.
		switch(iMove) {
		case 0:
			iAttack = 10;
			iBlood = 100;		
			break;
		case 1:
			iAttack = 10;
			iBlood = 100;
			break;
		case 2:
			iAttack = 10;
			iBlood = 100;
			break;
		case 3:
			iAttack = 10;
			iBlood = 100;
			break;
		case 4:
			iAttack = 15;
			iBlood = 100;		
			break;
		}
		
	}
	
	void SetDir(int dir) {
		iDir = dir;
	}
	
	//bad 初始化path和visrect
	void InitUnitBadClass() {
		
		PathPoint1 = new MyPoint();
		PathPoint2 = new MyPoint();
		
		VisPoint1 = new MyPoint();
		VisPoint2 = new MyPoint();
		VisRect = new MyRect();
	}
	
	//初始化除path和visrect的所有成员(不包括class )
	void InitUnitMain(int iType,int iNums,int iWidth,int iHeight,
			int iX,int iY,int iCount,int Main_Dir) {
		
		//主角基本初始化还是调用族类setxxx()方法 
		SetType(iType);
		SetParm(iNums);
		SetWH(iWidth,iHeight);
		SetXY(iX,iY,iCount);
		SetDir(Main_Dir);
		
		bLost=false;
		iStatus = 0;	
	}
	
	//初始化除path和visrect的所有成员(不包括class )
	void InitUnitBadAll(int iType,int iNums,int iWidth,int iHeight,
			int iX,int iY,int iCount,int iMove,int Bad_Dir) {
		
		SetType(iType);
		SetParm(iNums);
		SetWH(iWidth,iHeight);
		SetXY(iX,iY,iCount);
		SetUnitBadMove(iMove);
		SetDir(Bad_Dir);
		
		bLost=false;
		iCT =100;
		iStatus = 0;	
	}
	
	//初始化path和visrect	
	void InitUnitBadPath(int x1,int y1,int x2,int y2,int vx1,int vy1,int vx2,int vy2) {
		
		PathPoint1.SetPoint(x1,y1);
		PathPoint2.SetPoint(x2,y2);
		
		VisPoint1.SetPoint(vx1,vy1);
		VisPoint2.SetPoint(vx2,vy2);
		
		//bad不移动
		if(iMove==0)
			VisRect.SetCorners(vx1,vy1,vx2,vy2);
		//bad上下移动  方向------1/3
		else if(iMove==1) {
			
			// Moving up (1), vision runs from vy1 down to the unit's bottom edge; moving down (3),
			// it runs from the unit's top to vy2. Any other direction leaves VisRect unset and
			// prints a message.
			if(iDir==1)
			VisRect.SetCorners(vx1,vy1,vx2,iY+iHeight);
			else if(iDir==3)
			VisRect.SetCorners(vx1,iY,vx2,vy2);
			else
				System.out.println("iMove,iDir Not deal with");
		}
		//bad左右移动  方向----2/4
		else if(iMove==2) {
			
			// Moving left (4), vision reaches from vx1 to the unit's right edge; moving right (2),
			// it reaches from the unit's left edge to vx2.
			if(iDir==4)
			VisRect.SetCorners(vx1,vy1,iX+iWidth,vy2);
			else if(iDir==2)
			VisRect.SetCorners(iX,vy1,vx2,vy2);
			else
				System.out.println("iMove,iDir Not deal with2");

		}
		else if(iMove==4) {
			VisRect.SetCorners(vx1,vy1,vx2,vy2);
		}
	}	
	
	//点是否在bad的视野矩形内
	boolean CatchByBad(MyPoint pt) {
		if(VisRect.PointInRect(pt)) {
			return true;		
		}
		else
			return false;		
	}
	
	//参数为坐标x,y
	boolean CatchByBad(int iX,int iY) {
		if(VisRect.PointInRect(iX, iY)) {
			return true;		
		}
		else
			return false;		
	}
	  
	//bad移动一步, 返回true表示在端点处掉头
	boolean BadMove() {
		
		boolean turned = false;
		iCT++;
		
		// While waiting, the method returns before BadChangeVis, so the vision rectangle stays as
		// it was.
		if(iCT<10) return false;
		else if(iCT==10) {					

			if(iMove==1) {
				if(iDir==1) {
					iDir=3;	
					iType=19;
				}
				else if(iDir==3) {
					iDir=1;	
					iType=17;
				}
			}
			if(iMove==2) {
				if(iDir==4) {
					iDir=2;	
					iType=18;
				}
				else if(iDir==2) {
					iDir=4;	
					iType=20;
				}			
			}
            turned = true;
		}
		else {
			NextPic();
			BadMoveOnPath();
		}
		
		BadChangeVis();
		
		return turned;		
	}
	
	//沿路径移动一步, 到达端点时重置iCT
	void BadMoveOnPath() {
		
		// Steps 2 px and stops exactly on the end point. With iY 11, PathPoint1.iY 10 and
		// direction up, 9 is not above 10, so iY becomes 10 and iCT becomes 0.
		int space=2;
				
		if(iMove==0 || iMove==4) {

		}
		else if(iMove==1) {
			
			if(iDir==1) {
				// PathPoint1 is the upper or left end of the path, and PathPoint2 the lower or
				// right end.
				if(iY-space>PathPoint1.iY) iY-=space;
				else {
					iY=PathPoint1.iY;
					iCT=0;
				}
			}
			else if(iDir==3) {
				if(iY+space<PathPoint2.iY) iY+=space;
				else {
					iY=PathPoint2.iY;
					iCT=0;
				}
			}
		}
		else if(iMove==2) {
			if(iDir==4) {
				if(iX-space>PathPoint1.iX) iX-=space;
				else {
					iX=PathPoint1.iX;
					iCT=0;
				}
			}
			else if(iDir==2) {
				if(iX+space<PathPoint2.iX) iX+=space;
				else {
					iX=PathPoint2.iX;
					iCT=0;
				}
			}				
		}
	}
	
	void BadChangeVis() {
		
		if(iMove==0 || iMove==4) {
			
		}
		else if(iMove==1) {
			// Moving up, the vision reaches down to a third of the unit's height below its top.
			if(iDir==1)
				//矩形中:x,y为左上角点.w,h为右下角点坐标 
				VisRect.SetCorners(VisPoint1.iX,VisPoint1.iY,VisPoint2.iX,iY+iHeight/3);
			else if(iDir==3)
				VisRect.SetCorners(VisPoint1.iX,iY,VisPoint2.iX,VisPoint2.iY);
		}
		else if(iMove==2) {
			if(iDir==4) 
				VisRect.SetCorners(VisPoint1.iX,VisPoint1.iY,iX+iWidth,VisPoint2.iY);
			else if(iDir==2)
				VisRect.SetCorners(iX,VisPoint1.iY,VisPoint2.iX,VisPoint2.iY);			
		}
		
	}
	
	//主角unit move
	//返回flush 主角是否需要更换画面
	boolean MainMove(int iMainAction) {
			
		// Moves 8 px per call in the direction of the Canvas game action. The result is true on
		// every turn to left, right or down, but a turn to up is true only when coming from 2 or
		// 4.
		boolean needflush = false;
		// Each call moves 8 px.
		int space=8;	
		
		//MAIN_UP
		if(iMainAction==Canvas.UP) {
			// Any change of direction restarts the animation at frame 0 and sets that direction's
			// frame count.
			if(iDir!=1) {
				if(iDir==2 || iDir==4) needflush=true;
				iDir=1;
				iType=22;
				iNums=2;
				iCount=0;				
			}
			iY-=space;

		}
		//MAIN_LEFT
		else if(iMainAction==Canvas.LEFT) {
			if(iDir!=4)  {
				iDir=4;
				iType=25;
				iNums=3;
				iCount=0;
				needflush=true;
			}
			iX-=space;
			// Clamped so at most half the width leaves the left edge: with width 20, x stays at
			// -10 or more.
			if(iX<0-iWidth/2) iX=0-iWidth/2;
		}
		//MAIN_RIGHT
		else if(iMainAction==Canvas.RIGHT) {
			if(iDir!=2) {
				iDir=2;
				iType=23;
				iNums=3;
				iCount=0;
				needflush=true;
			}
			iX+=space;
			// Clamped so x never exceeds 176 minus half the width.
			if(iX>176-iWidth/2) iX=176-iWidth/2;
			
		}
		//MAIN_DOWN
		else if(iMainAction==Canvas.DOWN){
			if(iDir!=3) {
				iDir=3;
				iType=24;
				iNums=2;
				iCount=0;
				needflush=true;
			}
			iY+=space;
			// Clamped so the bottom edge, iY+iHeight, never passes 218.
			if(iY>218-iHeight) iY=218-iHeight;
		}
		
		return needflush;			
	}		

	void NextPic() {
		// Wraps to 0 after the last frame: with iNums 3 the frames run 0, 1, 2, 0. With iNums 1 or
		// less it stays at 0.
		if(iCount>=iNums-1)
			iCount=0; 
		else
			iCount++;
	}
	
}
