package com.bea.al.sam.model;

/**
 * Declares no members and carries no behaviour.
 */
class SamService2$1
{
}
