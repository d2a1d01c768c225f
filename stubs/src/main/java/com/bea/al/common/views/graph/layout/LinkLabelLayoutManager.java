/* Stand-in for the maker's graph-framework helper that places link labels (not available): it
 * puts each link's label on the middle of the link, moved down past the labels placed before it
 * so that labels do not overlap. */
package com.bea.al.common.views.graph.layout;

import com.bea.al.common.views.graph.figures.GraphLinkFigure;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class LinkLabelLayoutManager
{
    /**
     * The bounds given to each link's label since the last reset.
     */
    private final Map<GraphLinkFigure, Rectangle> _placed = new LinkedHashMap<GraphLinkFigure, Rectangle>();

    /**
     * Forgets every label placed so far, before a new layout.
     */
    public void reset()
    {
        _placed.clear();
    }

    /**
     * Places the label of a link next to it.
     *
     * @return the bounds given to the label
     */
    public Rectangle layoutLinkLabel( GraphLinkFigure link, Label label )
    {
        _placed.remove( link );
        Dimension size = label.getPreferredSize();
        Point mid = middle( link.getPoints() );
        Rectangle r = new Rectangle( mid.x - size.width / 2, mid.y - size.height / 2, size.width, size.height );
        boolean moved = true;
        while( moved )
        {
            moved = false;
            for( Rectangle other : _placed.values() )
            {
                if( other.intersects( r ) )
                {
                    r.y = other.bottom() + 1;
                    moved = true;
                }
            }
        }
        label.setBounds( r );
        _placed.put( link, r.getCopy() );
        return r;
    }

    /**
     * @return the middle of the middle segment of the line
     */
    private static Point middle( PointList points )
    {
        int i = Math.max( 0, points.size() / 2 - 1 );
        Point a = points.getPoint( i );
        Point b = points.getPoint( Math.min( i + 1, points.size() - 1 ) );
        return new Point( ( a.x + b.x ) / 2, ( a.y + b.y ) / 2 );
    }
}
