package com.bellalio.mcms.vo;

import java.io.Serializable;

/**
 * An MCMS store service (the packages home of a line), passed to the store's HomeActivity as an
 * intent extra.
 */
public class ServiceVO implements Serializable {
}
