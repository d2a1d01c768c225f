package com.bea.al.sam.figures;

/**
 * Empty class with package access; it declares no members.
 */
class SamBoxFigure$1
{
}
