package com.ixsazo.runners;

/**
 * The data set HallHandler starts for each hall-of-fame document and hands out through
 * getParsedData(). The names and scores themselves stay in HallHandler's arrays.
 */
public class ParsedHall {

}
