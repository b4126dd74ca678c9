/*
 * Declares a tree of object identifiers under one fixed root arc, each constant made by calling
 * branch on an earlier constant. Interface fields are implicitly public static final and are
 * initialised top to bottom. Naming a later field by its simple name in an initialiser would not
 * compile, so every parent must stay above its children.
 */
package oid;

import asn1.ObjectIdentifier;

public interface Identifiers {

    ObjectIdentifier root = new ObjectIdentifier("1.2.643.7");


    ObjectIdentifier arcOne = root.branch("1");

    ObjectIdentifier arcTwoTwo =arcOne.branch("1.2.2");
    ObjectIdentifier arcTwoThree = arcOne.branch("1.2.3");


    ObjectIdentifier arcFourOne = arcOne.branch("1.4.1");
    ObjectIdentifier arcFourTwo = arcOne.branch("1.4.2");

    ObjectIdentifier arcOneOne = arcOne.branch("1.1.1");
    ObjectIdentifier arcOneTwo = arcOne.branch("1.1.2");

    ObjectIdentifier arcThreeTwo = arcOne.branch("1.3.2");

    ObjectIdentifier arcThreeThree = arcOne.branch("1.3.3");

    ObjectIdentifier arcSix = arcOne.branch("1.6");

    ObjectIdentifier arcSixOne = arcSix.branch("1");

    ObjectIdentifier arcSixTwo = arcSix.branch("2");


    ObjectIdentifier arcTwoOneOne = arcOne.branch("2.1.1");

    /**
     * These four hang off arcTwoOneOne, not off the arcFourOne or arcFourTwo constants above.
     */
    ObjectIdentifier arcFourOneGroup = arcTwoOneOne.branch("1");
    ObjectIdentifier arcFourTwoGroup = arcTwoOneOne.branch("2");
    ObjectIdentifier arcFourThreeGroup = arcTwoOneOne.branch("3");
    ObjectIdentifier arcFourFourGroup = arcTwoOneOne.branch("4");

    ObjectIdentifier arcTwoOneTwo = arcOne.branch("2.1.2");
    /**
     * Likewise, these three are children of arcTwoOneTwo.
     */
    ObjectIdentifier arcFiveOne = arcTwoOneTwo.branch("1");
    ObjectIdentifier arcFiveTwo = arcTwoOneTwo.branch("2");
    ObjectIdentifier arcFiveThree = arcTwoOneTwo.branch("3");

    ObjectIdentifier arcTwoFiveOneOne = arcOne.branch("2.5.1.1");


}
