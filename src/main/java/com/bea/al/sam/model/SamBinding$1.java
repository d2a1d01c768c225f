package com.bea.al.sam.model;
