package com.bea.al.sam.actions;
