package br.com.bellalio.minhaoi.model;

public class Terminals {
}
